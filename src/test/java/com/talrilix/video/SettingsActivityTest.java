/*
 * Tests SettingsActivity under Robolectric. Each test seeds config.json and login_data.json with
 * TestData and drives the form's fields and buttons. It then checks what was saved, which toast
 * appeared, which activity was started next, and the night mode or orientation applied. The
 * night-mode reset before each test and the locale restore in the privacy test keep process-wide
 * state from leaking between tests.
 */
package com.talrilix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.talrilix.video.databinding.CustomToastBinding;
import com.talrilix.video.databinding.DialogPreviewBinding;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void resetNightMode() {
        // The default night mode is static, process-wide state; resetting it stops a dark-theme
        // test from affecting the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SettingsActivity open() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void save(SettingsActivity activity) {
        activity.findViewById(R.id.btnSave).performClick();
        // Idling the main looper runs work posted by the save click before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(SettingsActivity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Matches the visible label text, so the test follows the labels in resources. An absent
        // label fails with AssertionError instead of silently leaving the spinner as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void saveWritesEveryFieldAndKeepsOtherKeys() throws Exception {
        // A key the form does not edit, used to check that saving keeps existing config keys.
        TestData.write("config.json", "{\"orientation\":\"landscape\"}");
        SettingsActivity activity = open();
        ((EditText) activity.findViewById(R.id.editVideoBitrate)).setText("1500");
        select(activity, R.id.spinnerAudioBitrate, "96 kbps");
        select(activity, R.id.spinnerResolution, "854x480");
        select(activity, R.id.spinnerReconnect, "7");
        // Labels carry units while the stored values are plain numbers, e.g. "96 kbps" is expected
        // as 96 and "48000Hz" as 48000.
        select(activity, R.id.spinnerAudioSampleRate, "48000Hz");
        ((CheckBox) activity.findViewById(R.id.checkboxStereo)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.checkboxEchoCanceler)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkboxNoiseSuppressor)).setChecked(false);
        select(activity, R.id.spinnerTheme, "System");

        save(activity);

        JSONObject config = Utils.getConfig(activity);
        assertEquals(1500, config.getInt("videoBitrate"));
        assertEquals(96, config.getInt("audioBitrate"));
        assertEquals("854x480", config.getString("resolution"));
        assertEquals(7, config.getInt("reconnectTime"));
        assertEquals(48000, config.getInt("audioSampleRate"));
        assertFalse(config.getBoolean("stereo"));
        assertTrue(config.getBoolean("echoCanceler"));
        assertFalse(config.getBoolean("noiseSuppressor"));
        // The "System" label is expected to be stored lowercase.
        assertEquals("system", config.getString("themeMode"));
        assertEquals("landscape", config.getString("orientation"));
        assertEquals(activity.getString(R.string.config_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOverTheLoginLimitOrWithoutANumberIsRefused() throws Exception {
        String saved = "{\"videoBitrate\":1000,\"audioBitrate\":64}";
        TestData.write("config.json", saved);
        // A login limit of 2500; the 2400 video bitrate plus the 128 audio chosen below comes to
        // 2528.
        TestData.write("login_data.json", "{\"rtmp_url\":\"rtmp://host/live\",\"bitrate_max\":2500}");
        SettingsActivity activity = open();
        ((EditText) activity.findViewById(R.id.editVideoBitrate)).setText("2400");
        select(activity, R.id.spinnerAudioBitrate, "128 kbps");

        save(activity);

        assertEquals(activity.getString(R.string.bitrate_exceeded), ShadowToast.getTextOfLatestToast());
        // Comparing the whole JSON text shows the refused save wrote nothing.
        assertEquals(new JSONObject(saved).toString(), Utils.getConfig(activity).toString());

        ((EditText) activity.findViewById(R.id.editVideoBitrate)).setText("");
        save(activity);

        assertEquals(activity.getString(R.string.bitrate_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(new JSONObject(saved).toString(), Utils.getConfig(activity).toString());
    }

    @Test
    public void savedConfigIsRestoredIntoEveryField() throws Exception {
        TestData.write("config.json", "{\"videoBitrate\":1800,\"audioBitrate\":256,"
                + "\"resolution\":\"960x540\",\"reconnectTime\":5,\"audioSampleRate\":48000,"
                + "\"stereo\":false,\"echoCanceler\":false,\"noiseSuppressor\":true,\"themeMode\":\"dark\"}");
        SettingsActivity activity = open();

        // The bitrate is restored as plain text, while the spinners show labels with their units.
        assertEquals("1800", ((EditText) activity.findViewById(R.id.editVideoBitrate)).getText().toString());
        assertEquals("256 kbps", ((Spinner) activity.findViewById(R.id.spinnerAudioBitrate)).getSelectedItem());
        assertEquals("960x540", ((Spinner) activity.findViewById(R.id.spinnerResolution)).getSelectedItem());
        assertEquals("5", ((Spinner) activity.findViewById(R.id.spinnerReconnect)).getSelectedItem());
        assertEquals("48000Hz", ((Spinner) activity.findViewById(R.id.spinnerAudioSampleRate)).getSelectedItem());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkboxStereo)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkboxEchoCanceler)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkboxNoiseSuppressor)).isChecked());
        assertEquals("Dark", ((Spinner) activity.findViewById(R.id.spinnerTheme)).getSelectedItem().toString());
    }

    @Test
    public void darkThemeRelaunchesTheAppInNightMode() {
        // The controller is kept so the activity's configuration can be read after the save.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.editVideoBitrate)).setText("2000");
        select(activity, R.id.spinnerTheme, "Dark");

        save(activity);

        // "dark" is expected to give MODE_NIGHT_YES, the same value BaseActivity.nightMode returns
        // for it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        // Saving is expected to start LoginActivity and finish this screen.
        assertEquals(LoginActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // uiMode's night bits confirm that the resources really use the night configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    private static String privacyText(String language) {
        // The default locale is set before the activity is built, so its resources resolve for
        // that language.
        Locale.setDefault(new Locale(language));
        SettingsActivity activity = open();
        activity.findViewById(R.id.linkPrivacy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's view is expected to be a ScrollView whose first child holds the policy
        // text.
        ScrollView scroll = (ScrollView) shadowOf(dialog).getView();
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    @Test
    public void privacyPolicyFollowsTheLocale() {
        Locale before = Locale.getDefault();
        try {
            assertTrue(privacyText("pt").startsWith("Política de privacidade"));
            // German is expected to fall back to the English text.
            assertTrue(privacyText("de").startsWith("Privacy policy"));
        } finally {
            // Restored so later tests run under the original locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void exitDeletesTheLoginAndOpensLogin() throws Exception {
        TestData.write("login_data.json", "{\"rtmp_url\":\"rtmp://host/live\"}");
        SettingsActivity activity = open();

        activity.findViewById(R.id.btnExit).performClick();

        // Exit is expected to remove the saved login, so the LoginActivity it opens shows the
        // form.
        assertFalse(TestData.file("login_data.json").exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheStreamScreen() {
        SettingsActivity activity = open();

        // Back is expected to start StreamActivity.
        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLandscapeOrientationLocksTheScreen() throws Exception {
        // A saved landscape orientation is expected to be requested as the screen opens.
        TestData.write("config.json", "{\"orientation\":\"landscape\"}");
        SettingsActivity activity = open();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void savedDarkThemeHoldsOnAColdStart() throws Exception {
        // A cold start with dark saved: BaseActivity applies the saved themeMode before
        // super.onCreate, so the first configuration is already night.
        TestData.write("config.json", "{\"themeMode\":\"dark\"}");
        SettingsActivity activity = open();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void unshownLayoutsInflate() {
        SettingsActivity activity = open();
        // Inflates the preview-dialog and custom-toast layouts and checks that each binding's
        // named view is a direct child of its root.
        DialogPreviewBinding preview = DialogPreviewBinding.inflate(activity.getLayoutInflater());
        CustomToastBinding toast = CustomToastBinding.inflate(activity.getLayoutInflater());

        assertTrue(preview.getRoot().indexOfChild(preview.previewVideo) >= 0);
        assertTrue(toast.getRoot().indexOfChild(toast.toastText) >= 0);
    }
}
