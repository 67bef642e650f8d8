package com.cyrelor.word.modules.videocompress;

import android.support.v7.app.AppCompatActivity;

/**
 * Video compression, opened by the tools tab's compress button and the home cards. A plain screen
 * that opens: the tree holds no screen for it, and VideoCompressor needs a compression library
 * (videocompresslib) the tree does not have.
 */
public class VideoCompressAct extends AppCompatActivity {
}
