/*
 * Shows a non-cancelable alert on create; because the accept button has a null listener, pressing
 * it only dismisses the dialog.
 */
package io.dcloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.solsavik.store.R;

/**
 * Stand-in for the entry activity of the engine that the app runs on, which is not rebuilt: like the
 * engine at start, it shows the app's privacy prompt, and accepting dismisses it.
 */
public class PandoraEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.dcloud_privacy_prompt_title)
                .setMessage(R.string.dcloud_privacy_prompt_message)
                .setPositiveButton(R.string.dcloud_privacy_prompt_accept_button_text, null)
                .setCancelable(false)
                .show();
    }
}
