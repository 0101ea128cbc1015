/*
 * Request unit whose payload is the Gson-parsed "data" field; request resolves the target type
 * from the listener's class before enqueueing, and deliver passes the parsed object to onSuc.
 */
package com.tt.travel_and.common.net.unit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.travel_and.common.net.listener.NetBeanListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * "data" 按监听器实现的 NetBeanListener&lt;X&gt; 的 X 解析（单元自己的 T 不一定与之相同，所以 setCall 返回原始类型）。
 */
public class BeanNetUnit<T> extends BaseNetUnit {
    private NetBeanListener<T> listener;
    /**
     * Resolved on each request call and read by parse when the response arrives.
     */
    private Type dataType;

    public BeanNetUnit setCall(Call call) {
        this.call = call;
        return this;
    }

    public BeanNetUnit request(NetBeanListener<T> listener) {
        this.listener = listener;
        // The type must be known before enqueue, because parse runs later inside the response
        // callback.
        dataType = dataType(listener.getClass());
        enqueue(listener);
        return this;
    }

    @Override
    protected Object parse(String body, JsonObject root) {
        // A missing "data" gives a null element, which Gson turns into null; with Object as the
        // type, JSON objects come back as maps.
        return new Gson().fromJson(root.get("data"), dataType);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(Object result) {
        // Unchecked cast; if the resolved type differs from what the listener expects, a
        // ClassCastException appears when onSuc receives the bean.
        listener.onSuc((T) result);
    }

    /** 沿父类查找实现的 NetBeanListener&lt;X&gt;（X 是父类的类型参数时代入子类给的实参），找不到时按 Object 解析 */
    private static Type dataType(Class<?> cls) {
        // vars maps each superclass type parameter to the argument its subclass supplied, gathered
        // while climbing the hierarchy.
        Map<Type, Type> vars = new HashMap<>();
        // Example: if Sub extends Base<Order> and Base<X> implements NetBeanListener<X>, no
        // interface matches at Sub, vars gets X→Order, and at Base the argument X resolves to
        // Order.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == NetBeanListener.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    // Follows chains across several levels, for example X→Y→Order.
                    while (vars.containsKey(arg)) {
                        arg = vars.get(arg);
                    }
                    // An argument that is still a type variable, as with new L<User>() for a class
                    // L<X> that implements NetBeanListener<X>, falls back to Object.
                    return arg instanceof TypeVariable ? Object.class : arg;
                }
            }
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] params = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    vars.put(params[i], args[i]);
                }
            }
        }
        return Object.class;
    }
}
