/*
 * Drives each tile's options dialog and checks where the chosen sound ends up. It is copied byte
 * for byte into an app folder on external storage and inserted into MediaStore. It then becomes
 * the default ringtone, notification or alarm sound, one contact's ringtone, or is handed to the
 * Ringdroid editor. Entries 1, 3 and 4 set defaults, 2 picks a contact and 0 edits.
 */
package com.lorvalix.latestringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.ringdroid.RingdroidSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class OptionsTest extends AppTestBase {

    /** Taps the more button of tile i, then the options dialog's entry. */
    static void chooseOption(Act_main main, int i, int entry) {
        // The more button is tapped on the tile as freshly drawn, and the dialog it opens is the
        // latest one Robolectric tracks.
        tile(main, i).findViewById(R.id.grid_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
    }

    /** Checks that sound i was copied to external storage and added to MediaStore; returns the MediaStore insert. */
    ShadowContentResolver.InsertStatement savedToMediaStore(int i) {
        String name = app.getResources().getStringArray(R.array.names)[i];
        File copy = new File(Environment.getExternalStorageDirectory(), "ring/com.lorvalix.latestringtones/" + name + ".mp3");
        // Equal lengths show that raw resource sound(i+1).wav was copied unchanged, even though
        // the copy is named .mp3; index 1 maps to sound2.
        assertEquals(new File("src/main/res/raw/sound" + (i + 1) + ".wav").length(), copy.length());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // The save is the most recent insert, so earlier inserts in the same test do not matter.
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(name, insert.getContentValues().getAsString(MediaStore.MediaColumns.TITLE));
        return insert;
    }

    private void assertSetAsDefault(int entry, int type, int toast) {
        Act_main main = launch();

        chooseOption(main, 1, entry);

        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(app, type);
        // The stored default may carry more after the URI of the inserted row, so only the prefix
        // is compared.
        assertTrue(sound.toString().startsWith(savedToMediaStore(1).getUri().toString()));
        assertEquals("Digital Pulse " + app.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtone() {
        assertSetAsDefault(1, RingtoneManager.TYPE_RINGTONE, R.string.set_ringtone);
    }

    @Test
    public void setAsNotificationSound() {
        assertSetAsDefault(3, RingtoneManager.TYPE_NOTIFICATION, R.string.set_notification);
    }

    @Test
    public void setAsAlarmSound() {
        assertSetAsDefault(4, RingtoneManager.TYPE_ALARM, R.string.set_alarm);
    }

    @Test
    public void contactRingtoneGoesToThePickedContactOnly() {
        Act_main main = launch();
        // Entry 2 saves nothing yet; it only starts a contact picker, and the sound is applied
        // once a result comes back.
        chooseOption(main, 4, 2);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        // Returns contact 42 as the picker's result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42")));

        ShadowContentResolver.UpdateStatement update = shadowOf(app.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
        assertEquals(ContactsContract.Contacts._ID + "=?", update.getWhere());
        assertArrayEquals(new String[] {"42"}, update.getSelectionArgs());
        String sound = update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
        assertTrue(sound.startsWith(savedToMediaStore(4).getUri().toString()));
        // The default ringtone must stay unset; only the contact row changes.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Soft Chime " + app.getString(R.string.set_contact_ringtone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledContactPickChangesNothing() {
        Act_main main = launch();
        chooseOption(main, 4, 2);

        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        // There must be no insert, update or delete at all, so the sound is not even copied into
        // MediaStore when the pick is cancelled.
        assertTrue(shadowOf(app.getContentResolver()).getStatements().isEmpty());
    }

    @Test
    public void editSavesTheSoundAndOpensRingdroidWithItsName() {
        Act_main main = launch();

        chooseOption(main, 2, 0);

        savedToMediaStore(2);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(RingdroidSelectActivity.class.getName(), editor.getComponent().getClassName());
        // Ringdroid gets the sound's display name, Marimba Wave for index 2.
        assertEquals("Marimba Wave", editor.getStringExtra("SoundNames"));
    }

    @Test
    public void openingTheOptionsStopsThePlayingSound() {
        Act_main main = launch();
        tile(main, 0).findViewById(R.id.object).performClick();

        chooseOption(main, 0, 5);

        assertFalse(Act_main.player.isPlaying());
    }
}
