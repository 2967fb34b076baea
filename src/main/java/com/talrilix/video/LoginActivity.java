/*
 * Signs a user in against the login API and hands over to the stream screen. onCreate first checks
 * the saved login and skips the form when it holds an rtmp_url. Otherwise login() posts the typed
 * credentials through Retrofit, and the callback moves the reply to the main thread.
 * handleResponse then writes an accepted reply to login_data.json in the app's files directory
 * before openStream starts StreamActivity and finishes this screen.
 */
package com.talrilix.video;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.stream.MalformedJsonException;
import com.talrilix.video.api.ApiService;
import com.talrilix.video.api.LoginResponse;
import com.talrilix.video.databinding.ActivityLoginBinding;

import org.json.JSONObject;

import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    private ApiService api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Com um login salvo vai direto para a transmissão.
        if (!Utils.loadLoginData(this).optString("rtmp_url").isEmpty()) {
            // Returning here leaves binding and api null; the login button is never wired on this
            // path, so login() cannot run.
            openStream();
            return;
        }
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        binding.loginButton.setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed before sending, but the password is sent exactly as typed. Only the
        // emptiness check ignores its spaces, so "   " is refused while " s3cret " goes out with
        // its spaces.
        String email = binding.emailInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString();
        if (email.isEmpty() || password.trim().isEmpty()) {
            Utils.showToast(this, getString(R.string.fill_all_fields));
            return;
        }
        // O Retrofit responde na thread do OkHttp: cada resultado volta para a thread principal.
        api.fazerLogin(email, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                runOnUiThread(() -> handleResponse(response));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Gson's parse errors arrive here too; only the others are network errors.
                boolean unreadable = !(t instanceof IOException)
                        || t instanceof MalformedJsonException || t instanceof EOFException;
                runOnUiThread(() -> Utils.showToast(LoginActivity.this,
                        getString(unreadable ? R.string.response_processing_error : R.string.network_error)));
            }
        });
    }

    private void handleResponse(Response<LoginResponse> response) {
        LoginResponse body = response.body();
        // An HTTP error status, or a success with no parsed body, is reported as an unreadable
        // reply.
        if (!response.isSuccessful() || body == null) {
            Utils.showToast(this, getString(R.string.response_processing_error));
            return;
        }
        if (!"success".equals(body.getStatus())) {
            String message = body.getMensagem();
            // A blank or absent server message falls back to the app's own invalid-login text.
            Utils.showToast(this, message == null || message.isEmpty()
                    ? getString(R.string.autenticacao_invalida) : message);
            return;
        }
        // Only these four reply fields are stored. If writing throws, a toast is shown and the
        // stream screen is not opened.
        try (FileWriter writer = new FileWriter(new File(getFilesDir(), "login_data.json"))) {
            JSONObject data = new JSONObject();
            data.put("status", body.getStatus());
            data.put("rtmp_url", body.getRtmpUrl());
            data.put("bitrate_max", body.getBitrateMax());
            data.put("mensagem", body.getMensagem());
            writer.write(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(this, getString(R.string.response_processing_error));
            return;
        }
        openStream();
    }

    private void openStream() {
        startActivity(new Intent(this, StreamActivity.class));
        finish();
    }
}
