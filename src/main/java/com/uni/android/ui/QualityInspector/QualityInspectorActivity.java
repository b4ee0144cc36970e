/*
 * 品质督查: the screen the home page opens. It joins the download of the staff's inspection tasks
 * and the upload of their results, both started with the type name 品质督查.
 */
package com.uni.android.ui.QualityInspector;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.uni.android.R;
import com.uni.android.databinding.ActivityQualityInspectorBinding;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Upload.UploadNewActivity;
import com.uni.android.ui.download.DownloadNewActivity;

public class QualityInspectorActivity extends BaseActivity {

    private static final String TYPE_NAME = "品质督查";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        ActivityQualityInspectorBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_quality_inspector);

        setSupportActionBar(binding.includeTitle.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        binding.includeTitle.toolbarTitle.setText(TYPE_NAME);

        binding.btnDownload.setOnClickListener(v -> open(DownloadNewActivity.class));
        binding.btnUpload.setOnClickListener(v -> open(UploadNewActivity.class));
    }

    private void open(Class<?> activity) {
        // Both screens read the type name under the same extra key.
        Intent intent = new Intent(this, activity);
        intent.putExtra(DownloadNewActivity.mTypeName, TYPE_NAME);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
