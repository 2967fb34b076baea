package com.talrilix.video;

public class LoginActivity extends BaseActivity {
}
