/*
 * Image-loading contract that binds a URL string or a Uri to an ImageView, with overloads that add
 * placeholder and error resources, an untyped transformation object, or circular display.
 */
package com.telbenex.juxianperson.Interface;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface IimageListener {
    public void display(Context context, ImageView imageView, String url);
    public void display(Context context, ImageView imageView, String url, int placeHolder, int error);
    /**
     * The transformation is typed Object, so an implementation has to cast it to whatever its
     * loader accepts.
     */
    public void display(Context context, ImageView imageView, String url, int placeHolder, int error,Object trasfermation);
    public void display(Context context, ImageView imageView, String url, int placeHolder);
    public void displayCircle(Context context, ImageView imageView, String url);
    public void displayCircle(Context context, ImageView imageView, String url,int placeHolder);
    public void display(Context context, ImageView imageView,  Uri url);

}
