/*
 * Part of the RxPermissions replacement (com.tbruyelle.rxpermissions2): a headless fragment that
 * asks for permissions and receives the answers, which it passes to the waiting subjects.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    static final int REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    PublishSubject<Permission> getSubject(String name) {
        return mSubjects.get(name);
    }

    void setSubject(String name, PublishSubject<Permission> subject) {
        mSubjects.put(name, subject);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // 询问被打断时两个数组都为空: 所有等待中的权限按拒绝回答;
        String[] names = permissions.length > 0 ? permissions : mSubjects.keySet().toArray(new String[0]);
        // Empty arrays answer every waiting name as denied, and an unknown name is skipped;
        // RxPermissions loops only over the returned names and stops at an unknown one.
        for (int i = 0; i < names.length; i++) {
            PublishSubject<Permission> subject = mSubjects.remove(names[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(names[i], granted));
            subject.onComplete();
        }
    }
}
