/*
 * Replacement of RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves.
 * requestEach emits one Permission per name: names already granted at once, the others once the
 * user has answered the activity's permission request. The answer reaches a small headless
 * fragment (RxPermissionsFragment), so the activity needs no onRequestPermissionsResult of its own.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = getFragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true)));
                    continue;
                }
                // 已在询问中的权限不再重复申请;
                PublishSubject<Permission> subject = fragment.getSubject(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.setSubject(name, subject);
                    toRequest.add(name);
                }
                answers.add(subject);
            }
            if (!toRequest.isEmpty()) {
                fragment.requestPermissions(toRequest.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
            }
            // merge: 已授权的立即发出, 其余等用户回答;
            return Observable.merge(answers);
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
