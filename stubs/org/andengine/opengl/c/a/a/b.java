// Stand-in for AndEngine's texture region factory: reads an image from the app's assets into an atlas.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {

	private static String basePath = "";

	public static void a(String path) {
		basePath = path;
	}

	/** Loads the image into the atlas; the region is the image's size. */
	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String name) {
		BitmapFactory.Options size = load(atlas, context, name);
		return new org.andengine.opengl.c.c.b(size.outWidth, size.outHeight);
	}

	/** Loads a strip of square frames, as tall as the image, side by side. */
	public static org.andengine.opengl.c.c.c b(a_2 atlas, Context context, String name) {
		BitmapFactory.Options size = load(atlas, context, name);
		// Frames here are width over height; AndEngine's factory is given columns and rows.
		return new org.andengine.opengl.c.c.c(size.outWidth, size.outHeight, size.outWidth / size.outHeight);
	}

	private static BitmapFactory.Options load(a_2 atlas, Context context, String name) {
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + name)) {
			BitmapFactory.decodeStream(in, null, size);
		} catch (IOException e) {
			throw new IllegalArgumentException(basePath + name, e);
		}
		atlas.image = basePath + name;
		return size;
	}
}
