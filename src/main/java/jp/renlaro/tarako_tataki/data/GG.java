/*
 * Turns drawable resource ids into bitmaps using the Resources handle that boot stores; until boot
 * gets a non-null handle, getBitmap returns null.
 */
package jp.renlaro.tarako_tataki.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import jp.renlaro.tarako_tataki.API4MoreOnly;

public class GG {
	private static Resources resources=null;

	public static void boot(Resources res){
		resources=res;
	}
	public static Bitmap getBitmap(int id){
		Bitmap bmp=null;
		if(resources!=null){
			// SDK is compared as a string, so only the exact values "1", "2" and "3" decode
			// directly with BitmapFactory.
			if(Build.VERSION.SDK!=null &&
					(Build.VERSION.SDK.compareTo("1")==0 ||
					Build.VERSION.SDK.compareTo("2")==0 ||
					Build.VERSION.SDK.compareTo("3")==0 )
				){
				bmp=BitmapFactory.decodeResource(resources, id);
			}else{//higher sdk
				bmp=API4MoreOnly.decodeResourceBMP(resources, id);
			}
		}
		return bmp;
	}
}
