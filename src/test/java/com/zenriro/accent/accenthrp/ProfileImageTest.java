/*
 * Tests ProfileImage, the screen that shows and changes the signed-in employee's picture, using
 * real bitmap work. One test picks a 600x400 PNG through the content chooser and checks that it is
 * shown at half width, sent, and shown again after the next sign-in. The other stores a picture
 * through WebService, then checks that Remove clears it on screen and in LoginActivity.sProfilePic
 * for later sign-ins.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics make Bitmap encode, decode and scale real pixels, which the width and height
 * checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileImageTest extends ServerTestBase {

    /**
     * Each call signs in again, which reloads the picture held by the server.
     */
    private ProfileImage open() {
        shadowOf(signIn("asha", "asha123")).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileImage.class).setup().get();
    }

    private static Bitmap shown(ProfileImage screen) {
        // The cast requires a BitmapDrawable, so this fails if no picture is set.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageProfile)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedImageIsScaledSentAndComesBackAtTheNextSignIn() throws Exception {
        ProfileImage screen = open();
        File png = new File(screen.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank image is enough, since only its size is checked.
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.btnChange).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the file URI as the chooser's result, as if the user had picked it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The 600-wide source is shown 300 wide; its 400 height becomes 200, keeping the 3:2
        // ratio.
        assertEquals(300, shown(screen).getWidth());
        String sent = LoginActivity.sProfilePic;

        Bitmap back = shown(open());
        assertEquals(sent, LoginActivity.sProfilePic);
        assertEquals(300, back.getWidth());
        assertEquals(200, back.getHeight());
    }

    @Test
    public void removeClearsThePictureForTheNextSignIn() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on one line, without line breaks.
        new WebService().InvokeChangeProfilePic("demo", "101", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        ProfileImage screen = open();
        // The 20-pixel image is shown at its own width, not scaled.
        assertEquals(20, shown(screen).getWidth());

        screen.findViewById(R.id.btnRemove).performClick();
        assertEquals("", LoginActivity.sProfilePic);
        // After Remove, the view holds some drawable other than a bitmap.
        assertFalse(((ImageView) screen.findViewById(R.id.imageProfile)).getDrawable() instanceof BitmapDrawable);
        open();
        assertEquals("", LoginActivity.sProfilePic);
    }
}
