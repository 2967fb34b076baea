/*
 * Lets the user view and edit streaming settings kept as JSON in the app's private config.json,
 * then restarts the app so they take effect. onCreate fixes the screen orientation, fills each
 * spinner with its fixed options, loads the bitrate ceiling from login_data.json into bitrateMax,
 * and then copies saved values into the widgets. The save button checks video plus audio bitrate
 * against that ceiling, merges the widget values into the config from Utils.getConfig, writes the
 * file, sets the night mode and relaunches the app's launch activity. The exit button deletes
 * login_data.json and opens LoginActivity on a cleared task.
 */
package com.talrilix.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.text.HtmlCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {

    private Spinner spinnerResolution;
    private EditText editVideoBitrate;
    private Spinner spinnerReconnect;
    private Spinner spinnerTheme; // Spinner para selecionar tema (claro/escuro/sistema)

    private Spinner spinnerAudioBitrate;
    /**
     * Ceiling for video plus audio bitrate, checked on save; loadBitrateLimitFromJson replaces
     * this 2500 before any click can happen, using 5000 when the file or key is missing or reading
     * fails.
     */
    private int bitrateMax = 2500; // Valor padrão inicial

    // Retorna a orientação salva no config.json (ou "portrait" se não houver)
    private String getSavedOrientation() {
        // Any failure, such as no file or bad JSON, gives portrait; onCreate also treats every
        // value other than exactly "landscape" as portrait.
        try {
            FileInputStream fis = openFileInput("config.json");
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            String json = new String(buffer);
            JSONObject obj = new JSONObject(json);
            return obj.optString("orientation", "portrait");
        } catch (Exception e) {
            return "portrait";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An orientation forced by the caller takes the place of the saved one below.
        int forceOrientation = getIntent().getIntExtra("force_orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (forceOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(forceOrientation);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Animation buttonClickEffect = AnimationUtils.loadAnimation(this, R.anim.scale_on_click);

        // FORÇAR ORIENTAÇÃO salva ao abrir tela
        String savedOrientation = getSavedOrientation();
        // The saved orientation is applied only when no forced one arrived, so the value set
        // before super.onCreate is kept.
        if (forceOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            if ("landscape".equals(savedOrientation)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        editVideoBitrate = findViewById(R.id.editVideoBitrate);
        spinnerResolution = findViewById(R.id.spinnerResolution);
        spinnerReconnect = findViewById(R.id.spinnerReconnect);
        spinnerTheme = findViewById(R.id.spinnerTheme);
        // Save and restore treat positions 0, 1 and 2 as light, dark and system, so the order of
        // theme_options has to follow that.
        ArrayAdapter<CharSequence> themeAdapter = ArrayAdapter.createFromResource(
                this,
                R.array.theme_options,
                android.R.layout.simple_spinner_item
        );
        themeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTheme.setAdapter(themeAdapter);
        spinnerAudioBitrate = findViewById(R.id.spinnerAudioBitrate);

        // Save turns a label back into a number by stripping "kbps", and restoreConfig maps the
        // number to a fixed position, so changing this list means changing that switch too.
        String[] audioBitrates = {"64 kbps", "96 kbps", "128 kbps", "256 kbps", "320 kbps"};
        ArrayAdapter<String> audioBitrateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, audioBitrates);
        audioBitrateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAudioBitrate.setAdapter(audioBitrateAdapter);

        Spinner spinnerSampleRate = findViewById(R.id.spinnerAudioSampleRate);
        CheckBox checkboxStereo = findViewById(R.id.checkboxStereo);
        CheckBox checkboxEchoCanceler = findViewById(R.id.checkboxEchoCanceler);
        CheckBox checkboxNoiseSuppressor = findViewById(R.id.checkboxNoiseSuppressor);

        // Save strips "Hz" to store 44100 or 48000; restore selects index 1 only for 48000 and
        // index 0 for anything else.
        String[] sampleRates = {"44100Hz", "48000Hz"};
        ArrayAdapter<String> sampleRateAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, sampleRates);
        sampleRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSampleRate.setAdapter(sampleRateAdapter);

        // The chosen text is stored as is, and restore selects by exact string match, so a saved
        // value not in this list leaves the current selection.
        String[] resolutions = {"1920x1080", "1280x720", "960x540", "854x480", "640x360"};
        ArrayAdapter<String> resolutionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, resolutions);
        resolutionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerResolution.setAdapter(resolutionAdapter);

        // Builds the labels "1" to "10"; restore matches reconnectTime by its decimal string, so a
        // saved 0 or 15 matches nothing and changes no selection.
        String[] reconnectOptions = new String[10];
        for (int i = 0; i < 10; i++) {
            reconnectOptions[i] = String.valueOf(i + 1);
        }
        ArrayAdapter<String> reconnectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, reconnectOptions);
        spinnerReconnect.setAdapter(reconnectAdapter);

        TextView linkPrivacy = findViewById(R.id.linkPrivacy);        
        linkPrivacy.setPaintFlags(linkPrivacy.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        linkPrivacy.setOnClickListener(view -> showPrivacyPolicyDialog());

        // Busca o valor de referência para o bitrate do próprio JSON
        loadBitrateLimitFromJson();

        // Runs after every adapter is set, because setSelection and getItemAtPosition need the
        // items in place.
        restoreConfig();

        View saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(v -> {
            v.startAnimation(buttonClickEffect);

            try {
                // An empty or non-numeric entry throws here, and nothing is saved.
                int videoBitrate = Integer.parseInt(editVideoBitrate.getText().toString());
                // Example: "128 kbps" becomes "128 " after the replace, and trim then leaves
                // "128", which parses to 128.
                int audioBitrate = Integer.parseInt(spinnerAudioBitrate.getSelectedItem().toString().replace("kbps", "").trim());

                // Example: with bitrateMax 2500, video 2400 and audio 128 sum to 2528, so the
                // toast shows and nothing is written.
                if (videoBitrate + audioBitrate > bitrateMax) {
                    Toast.makeText(getApplicationContext(), getString(R.string.bitrate_exceeded), Toast.LENGTH_LONG).show();
                    return;
                }

                // Starting from the existing config keeps keys this screen never sets, such as
                // orientation, through the rewrite.
                JSONObject config = Utils.getConfig(SettingsActivity.this);
                config.put("videoBitrate", videoBitrate);
                config.put("audioBitrate", audioBitrate);
                config.put("resolution", spinnerResolution.getSelectedItem().toString());
                config.put("reconnectTime", Integer.parseInt(spinnerReconnect.getSelectedItem().toString()));
                config.put("audioSampleRate", Integer.parseInt(spinnerSampleRate.getSelectedItem().toString().replace("Hz", "")));
                config.put("stereo", checkboxStereo.isChecked());
                config.put("echoCanceler", checkboxEchoCanceler.isChecked());
                config.put("noiseSuppressor", checkboxNoiseSuppressor.isChecked());

                // Position 0 and any other value fall to the default, light.
                int themePosition = spinnerTheme.getSelectedItemPosition();
                String themeMode;
                switch (themePosition) {
                    case 1:
                        themeMode = "dark";
                        break;
                    case 2:
                        themeMode = "system";
                        break;
                    default:
                        themeMode = "light";
                        break;
                }
                config.put("themeMode", themeMode);

                // Overwrites the whole file with the merged object; if writing fails the generic
                // catch below only logs it, so no toast or restart happens.
                File configFile = new File(getFilesDir(), "config.json");
                try (FileOutputStream fos = new FileOutputStream(configFile)) {
                    fos.write(config.toString().getBytes());
                }

                Toast.makeText(getApplicationContext(), getString(R.string.config_saved), Toast.LENGTH_SHORT).show();

                // With CLEAR_TOP, NEW_TASK and finishAffinity below, the app restarts from its
                // launch activity and reads the new settings from scratch.
                Intent intent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                // Set before startActivity so the relaunched screens open under the chosen mode.
                AppCompatDelegate.setDefaultNightMode(nightMode(themeMode));

                startActivity(intent);
                finishAffinity();

            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), getString(R.string.bitrate_invalid), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // JSON or file errors land here and are only logged; the user sees no message and
                // the screen stays open.
                e.printStackTrace();
            }
        });

        View btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(v -> {
            v.startAnimation(buttonClickEffect);

            try {
                // Once this file is gone, loadBitrateLimitFromJson falls back to 5000 and
                // Utils.loadLoginData returns an empty object.
                File loginFile = new File(getFilesDir(), "login_data.json");
                if (loginFile.exists()) {
                    loginFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        });

    }

    /**
     * When config.json is absent nothing is touched and each widget keeps its adapter or layout
     * default. All steps share one try, so a parse error stops restoring partway, and widgets
     * after that point keep their defaults.
     */
    private void restoreConfig() {
        try {
            File configFile = new File(getFilesDir(), "config.json");
            if (configFile.exists()) {
                FileInputStream fis = new FileInputStream(configFile);
                byte[] buffer = new byte[(int) configFile.length()];
                fis.read(buffer);
                fis.close();

                String json = new String(buffer, "UTF-8");
                JSONObject config = new JSONObject(json);

                // A missing key shows 0, which parses on save and passes the limit check on its
                // own.
                editVideoBitrate.setText(String.valueOf(config.optInt("videoBitrate", 0)));

                int savedAudioBitrate = config.optInt("audioBitrate", 128);
                int audioBitratePosition = 2; // default 128 kbps
                // Any value outside the five listed keeps position 2; for example a saved 192
                // shows as 128 kbps.
                switch (savedAudioBitrate) {
                    case 64:
                        audioBitratePosition = 0;
                        break;
                    case 96:
                        audioBitratePosition = 1;
                        break;
                    case 128:
                        audioBitratePosition = 2;
                        break;
                    case 256:
                        audioBitratePosition = 3;
                        break;
                    case 320:
                        audioBitratePosition = 4;
                        break;
                }
                spinnerAudioBitrate.setSelection(audioBitratePosition);

                // Defaults used when keys are missing: 1280x720 and a reconnect time of 3.
                String savedResolution = config.optString("resolution", "1280x720");
                String savedReconnect = String.valueOf(config.optInt("reconnectTime", 3));

                for (int i = 0; i < spinnerResolution.getCount(); i++) {
                    if (spinnerResolution.getItemAtPosition(i).toString().equals(savedResolution)) {
                        spinnerResolution.setSelection(i);
                        break;
                    }
                }

                for (int i = 0; i < spinnerReconnect.getCount(); i++) {
                    if (spinnerReconnect.getItemAtPosition(i).toString().equals(savedReconnect)) {
                        spinnerReconnect.setSelection(i);
                        break;
                    }
                }

                int savedSampleRate = config.optInt("audioSampleRate", 44100);
                // The sample-rate spinner, checkboxes and theme spinner are local to onCreate, so
                // they are looked up again here.
                Spinner spinnerSampleRate = findViewById(R.id.spinnerAudioSampleRate);
                spinnerSampleRate.setSelection(savedSampleRate == 48000 ? 1 : 0);

                CheckBox checkboxStereo = findViewById(R.id.checkboxStereo);
                CheckBox checkboxEchoCanceler = findViewById(R.id.checkboxEchoCanceler);
                CheckBox checkboxNoiseSuppressor = findViewById(R.id.checkboxNoiseSuppressor);

                // All three checkboxes come up checked when their key is missing.
                checkboxStereo.setChecked(config.optBoolean("stereo", true));
                checkboxEchoCanceler.setChecked(config.optBoolean("echoCanceler", true));
                checkboxNoiseSuppressor.setChecked(config.optBoolean("noiseSuppressor", true));

                Spinner spinnerTheme = findViewById(R.id.spinnerTheme);
                String savedTheme = config.optString("themeMode", "light");
                int themePos = 0;
                // Compared ignoring case, while save always writes lowercase; any other value
                // selects light.
                if ("dark".equalsIgnoreCase(savedTheme)) {
                    themePos = 1;
                } else if ("system".equalsIgnoreCase(savedTheme)) {
                    themePos = 2;
                }
                spinnerTheme.setSelection(themePos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads bitrate_max from login_data.json into bitrateMax; no file, no key, or any read or
     * parse error all give 5000.
     */
    private void loadBitrateLimitFromJson() {
        try {
            File file = new File(getFilesDir(), "login_data.json");
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] data = new byte[(int) file.length()];
                fis.read(data);
                fis.close();
                String json = new String(data, "UTF-8");
    
                JSONObject obj = new JSONObject(json);
                this.bitrateMax = obj.optInt("bitrate_max", 5000);
            } else {
                this.bitrateMax = 5000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.bitrateMax = 5000;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens StreamActivity on a cleared task rather than returning to whatever
        // screen opened settings.
        Intent intent = new Intent(this, StreamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish(); // encerra SettingsActivity
    }
    
    private void showPrivacyPolicyDialog() {
        // Picks the policy page by the device language code; every language other than pt and es
        // gets the English file.
        final String language = Locale.getDefault().getLanguage();
        String assetPath;
        if ("pt".equalsIgnoreCase(language)) {
            assetPath = "politica-pt.html";
        } else if ("es".equalsIgnoreCase(language)) {
            assetPath = "politica-es.html";
        } else {
            assetPath = "politica-en.html";
        }

        String htmlContent = readAssetAsString(assetPath);
        // readAssetAsString returns null on any failure, so a short placeholder is shown instead.
        if (htmlContent == null) {
            htmlContent = "<h3>Privacy Policy</h3><p>(File not found)</p>";
        }

        TextView textoPolitica = new TextView(this);
        textoPolitica.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Makes links in the HTML clickable inside the dialog.
        textoPolitica.setMovementMethod(LinkMovementMethod.getInstance());
        textoPolitica.setTextIsSelectable(true);
        // Converts 16 dp to pixels; for example density 2.0 gives 32 px of padding on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        textoPolitica.setPadding(padding, padding, padding, padding);

        // Wrapping the text in a ScrollView lets a long policy scroll inside the dialog.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textoPolitica);

        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_policy)
                .setView(scrollView)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1 and decodes the bytes as UTF-8. Any
     * failure, including a missing asset, is logged and gives null.
     */
    private String readAssetAsString(String assetPath) {
        try (InputStream in = getAssets().open(assetPath);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            Log.e("SettingsActivity", "Failed to read asset " + assetPath, e);
            return null;
        }
    }
}
