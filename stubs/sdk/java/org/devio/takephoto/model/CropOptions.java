// Stand-in for TakePhoto's CropOptions: the aspect to cut (withOwnCrop chose the library's crop
// screen; here every crop is cut without a screen).
package org.devio.takephoto.model;

public class CropOptions {
    private int aspectX, aspectY;
    private boolean withOwnCrop;

    public int getAspectX() { return aspectX; }
    public int getAspectY() { return aspectY; }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int x) { options.aspectX = x; return this; }
        public Builder setAspectY(int y) { options.aspectY = y; return this; }
        public Builder setWithOwnCrop(boolean own) { options.withOwnCrop = own; return this; }
        public CropOptions create() { return options; }
    }
}
