/*
 * Stand-in for RxPermissions (not served by any registry here), written from the app's calls: asks
 * Android for runtime permissions on behalf of a FragmentActivity or a support Fragment.
 * requestEachCombined emits one Permission for all the permissions given once they are answered:
 * at once when all are granted already, else after the system request made through a headless
 * support Fragment that receives onRequestPermissionsResult.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        context = fragment.getActivity();
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * When no permissions are given, this stub emits one granted Permission with an empty name.
     * RxPermissions instead throws IllegalArgumentException when it is asked for none.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                    emitter.onComplete();
                    return;
                }
                PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new PermissionsFragment();
                    fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                }
                fragment.request(TextUtils.join(", ", permissions), missing.toArray(new String[0]), emitter);
            }
        });
    }

    /** Headless fragment that makes the system requests and hands each answer to its emitter. */
    public static class PermissionsFragment extends Fragment {

        private final List<Request> waiting = new ArrayList<>();
        private final SparseArray<Request> asked = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String name, String[] permissions, ObservableEmitter<Permission> emitter) {
            waiting.add(new Request(name, permissions, emitter));
            if (isAdded()) {
                askWaiting();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            askWaiting();
        }

        private void askWaiting() {
            for (Request request : waiting) {
                int requestCode = nextRequestCode++;
                asked.put(requestCode, request);
                requestPermissions(request.permissions, requestCode);
            }
            waiting.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Request request = asked.get(requestCode);
            if (request == null) {
                return;
            }
            asked.remove(requestCode);
            boolean granted = grantResults.length == request.permissions.length;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            request.emitter.onNext(new Permission(request.name, granted, rationale));
            request.emitter.onComplete();
        }

        private static class Request {
            final String name;
            final String[] permissions;
            final ObservableEmitter<Permission> emitter;

            Request(String name, String[] permissions, ObservableEmitter<Permission> emitter) {
                this.name = name;
                this.permissions = permissions;
                this.emitter = emitter;
            }
        }
    }
}
