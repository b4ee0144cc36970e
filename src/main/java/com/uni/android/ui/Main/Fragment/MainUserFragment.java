/*
 * Personal-center page view. The presenter built in onViewCreated receives the clicks and activity
 * results, and the fragment shows name, phone, account and head image. Changing the head image
 * goes from the gallery, through onActivityResult and the presenter, to uploadHeadImg, and from
 * there through the presenter to getUserHeadImg, which saves the image on the user. Logout sets
 * the push alias through the presenter and restarts at the login screen.
 */
package com.uni.android.ui.Main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.uni.android.R;
import com.uni.android.base.ViewApiObserver;
import com.uni.android.databinding.FragmentMianUserBinding;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Base.BaseFragment;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.Contract.MainUserContract;
import com.uni.android.ui.Main.Impl.MainUserPresenterImpl;
import com.uni.android.ui.Web.WebViewNewActivity;
import com.uni.android.utils.BaseUtils;

import cn.jpush.android.api.JPushInterface;
import standin.gallery.GalleryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门户个人中心: 头像、姓名、电话、账号, 退出登录
 */
public class MainUserFragment extends BaseFragment implements MainUserContract.MainUserView {

    /**
     * Request code for the gallery; onActivityResult hands every result, with its code, to the
     * presenter.
     */
    private static final int REQUEST_HEAD_IMG = 5;

    private FragmentMianUserBinding mBinding;
    private MainUserContract.MainUserPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mian_user, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //未登录时主页已关闭
        if (requireActivity().isFinishing()) {
            return;
        }
        mPresenter = new MainUserPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initListener() {
        mBinding.llUser.setOnClickListener(v ->
                mPresenter.toUserCenterActivity(getString(R.string.ERP_URL) + "/?loadurl=/mobile/user-center"));
        mBinding.ivHead.setOnClickListener(v -> mPresenter.changeHeadImg());
        mBinding.tvLogout.setOnClickListener(v -> mPresenter.logout());
    }

    @Override
    public void clipHeadImg(String headImg) {
        // An empty address shows the default picture directly, without starting a Picasso load.
        if (BaseUtils.isEmpty(headImg)) {
            mBinding.ivHead.setImageResource(R.mipmap.sync_no_imgae);
            return;
        }
        Picasso.with(getContext()).load(headImg).placeholder(R.mipmap.sync_no_imgae)
                .error(R.mipmap.sync_no_imgae).into(mBinding.ivHead);
    }

    @Override
    public void setTvUserNameText(String text) {
        mBinding.tvUserName.setText(text);
    }

    @Override
    public void setTvUserPhoneText(String text) {
        mBinding.tvUserPhone.setText(text);
    }

    @Override
    public void setTvUserCodeText(String text) {
        mBinding.tvUserCode.setText(text);
    }

    @Override
    public void toUserCenterActivity(String userUrl) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(requireContext(), WebViewNewActivity.class);
        intent.putExtra("mTitle", "个人中心");
        intent.putExtra("mUrl", userUrl);
        startActivity(intent);
    }

    @Override
    public void setAlias(String alias) {
        JPushInterface.setAlias(requireContext(), 0, alias);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so login becomes its only screen and back
        // cannot return to the logged-in pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void changeHeadImg() {
        startActivityForResult(new Intent(getActivity(), GalleryActivity.class), REQUEST_HEAD_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards without checking the codes; the presenter picks out the gallery result.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadHeadImg(String imgPath) {
        addRequest(TwApiService.uploadTableFile(imgPath), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                // On 200 the upload's response data goes to presenter.updateImage; any other code
                // shows the server message.
                if (code == 200) {
                    mPresenter.updateImage(data);
                } else {
                    showMsg(msg);
                }
            }
        });
    }

    @Override
    public void getUserHeadImg(String headImg) {
        addRequest(TwApiService.updateUserImg(headImg), new ViewApiObserver<String>(this) {
            @Override
            protected void onSuccess(int code, String data, String msg) {
                super.onSuccess(code, data, msg);
                if (code != 200) {
                    showMsg(msg);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    // On success the headImg argument, not the response, goes to
                    // presenter.setImage, so the page shows the address that was saved.
                    if (object.optBoolean("success")) {
                        mPresenter.setImage(headImg);
                    } else {
                        showMsg(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    showMsg("头像保存失败");
                }
            }
        });
    }
}
