// Stand-in for glide-transformations' SupportRSBlurTransformation (absent from the served 4.3.0): the same blur as the served BlurTransformation (RenderScript, FastBlur fallback).
package jp.wasabeef.glide.transformations;

public class SupportRSBlurTransformation extends BlurTransformation {

    public SupportRSBlurTransformation() {
        super();
    }
}
