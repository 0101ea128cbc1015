/*
 * Empty Serializable base type; subclasses inherit Java serialization support.
 */
package com.tt.travel_and.common.bean;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
