// Stand-in for TakePhoto's TResult.
package org.devio.takephoto.model;

public class TResult {
    /**
     * One image only; TakePhoto's TResult also offers getImages.
     */
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() { return image; }
}
