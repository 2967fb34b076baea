package com.talrilix.video;

public class StreamActivity extends BaseActivity {
}
