/*
 * Connects LiveIngSecondFragment's view fields to the inflated layout. bind looks up each id
 * through the ButterKnife Finder, casts the view to the field's type and assigns it, and attaches
 * click listeners that forward to the fragment's onClick handlers. unbind nulls the same fields
 * again. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so these fields hold views only between those two calls.
 */
package com.fenmedor.drive.fragment.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

/**
 * The type parameter lets the generated code write the package-private fields of
 * LiveIngSecondFragment, or of a subclass, directly, without reflection.
 */
public class LiveIngSecondFragment$$ViewBinder<T extends LiveIngSecondFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
	 * bind throw instead of leaving a field null. The quoted description only labels that failure
	 * message.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each listener is attached right after its own
		// lookup and before view is reassigned, so moving a setOnClickListener call below the next
		// lookup would attach it to the wrong widget.
		View view;
		view = finder.findRequiredView(source, R.id.iv_head_bj, "field 'ivHeadBj'");
		// castView converts the found View to the field's declared type; for example ivHeadBj must
		// be a CircleImageView. A widget of a different class under this id fails here rather than
		// later in the fragment.
		target.ivHeadBj = finder.castView(view, R.id.iv_head_bj, "field 'ivHeadBj'");
		view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg' and method 'onClick'");
		target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
		// Each listener extends DebouncingOnClickListener, which drops rapid repeat clicks. It
		// hands the clicked view to target.onClick(View), where the view id selects the action, so
		// one handler serves every clickable id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_headimg, "field 'rlHeadimg'");
		target.rlHeadimg = finder.castView(view, R.id.rl_headimg, "field 'rlHeadimg'");
		view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
		target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
		view = finder.findRequiredView(source, R.id.rl_headimg_name, "field 'rlHeadimgName'");
		target.rlHeadimgName = finder.castView(view, R.id.rl_headimg_name, "field 'rlHeadimgName'");
		view = finder.findRequiredView(source, R.id.gv_headimg, "field 'gvHeadimg'");
		target.gvHeadimg = finder.castView(view, R.id.gv_headimg, "field 'gvHeadimg'");
		view = finder.findRequiredView(source, R.id.headimg_list, "field 'headimgList'");
		target.headimgList = finder.castView(view, R.id.headimg_list, "field 'headimgList'");
		view = finder.findRequiredView(source, R.id.iv_jiami, "field 'ivJiami' and method 'onClick'");
		target.ivJiami = finder.castView(view, R.id.iv_jiami, "field 'ivJiami'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_idhao, "field 'tvIdhao'");
		target.tvIdhao = finder.castView(view, R.id.tv_idhao, "field 'tvIdhao'");
		view = finder.findRequiredView(source, R.id.tv_zhibotime, "field 'tvZhibotime'");
		target.tvZhibotime = finder.castView(view, R.id.tv_zhibotime, "field 'tvZhibotime'");
		view = finder.findRequiredView(source, R.id.tv_fayan, "field 'tvFayan' and method 'onClick'");
		target.tvFayan = finder.castView(view, R.id.tv_fayan, "field 'tvFayan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
		target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
		target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_tuichu, "field 'ivTuichu' and method 'onClick'");
		target.ivTuichu = finder.castView(view, R.id.iv_tuichu, "field 'ivTuichu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// push_temp_frame is listed for both onClick overloads, which is why its description names
		// two methods.
		view = finder.findRequiredView(source, R.id.push_temp_frame, "field 'pushTempFrame', method 'onClick', and method 'onClick'");
		target.pushTempFrame = finder.castView(view, R.id.push_temp_frame, "field 'pushTempFrame'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// A single tap runs onClick(View) first and then the no-argument onClick().
				// Swapping these two lines changes the order in which the keyboard is hidden and
				// the panels are hidden.
				target.onClick(p0);
				target.onClick();
			}
		});
		// The three DiscreteSeekBar fields bound from here on are the sliders that the fragment's
		// init wires to the push session's beauty levels.
		view = finder.findRequiredView(source, R.id.beautiful_white_tip, "field 'beautifulWhiteTip'");
		target.beautifulWhiteTip = finder.castView(view, R.id.beautiful_white_tip, "field 'beautifulWhiteTip'");
		view = finder.findRequiredView(source, R.id.beautiful_white, "field 'beautifulWhite'");
		target.beautifulWhite = finder.castView(view, R.id.beautiful_white, "field 'beautifulWhite'");
		view = finder.findRequiredView(source, R.id.beautiful_skin_tip, "field 'beautifulSkinTip'");
		target.beautifulSkinTip = finder.castView(view, R.id.beautiful_skin_tip, "field 'beautifulSkinTip'");
		view = finder.findRequiredView(source, R.id.beautiful_skin, "field 'beautifulSkin'");
		target.beautifulSkin = finder.castView(view, R.id.beautiful_skin, "field 'beautifulSkin'");
		view = finder.findRequiredView(source, R.id.beautiful_pink_tip, "field 'beautifulPinkTip'");
		target.beautifulPinkTip = finder.castView(view, R.id.beautiful_pink_tip, "field 'beautifulPinkTip'");
		view = finder.findRequiredView(source, R.id.beautiful_pink, "field 'beautifulPink'");
		target.beautifulPink = finder.castView(view, R.id.beautiful_pink, "field 'beautifulPink'");
		view = finder.findRequiredView(source, R.id.rl_meiyan, "field 'rlMeiyan'");
		target.rlMeiyan = finder.castView(view, R.id.rl_meiyan, "field 'rlMeiyan'");
		view = finder.findRequiredView(source, R.id.rl_zhibo_layout, "field 'rlZhiboLayout'");
		target.rlZhiboLayout = finder.castView(view, R.id.rl_zhibo_layout, "field 'rlZhiboLayout'");
		view = finder.findRequiredView(source, R.id.rv_message_list, "field 'rvMessageList'");
		target.rvMessageList = finder.castView(view, R.id.rv_message_list, "field 'rvMessageList'");
		view = finder.findRequiredView(source, R.id.iv_tanping_off, "field 'ivTanpingOff'");
		target.ivTanpingOff = finder.castView(view, R.id.iv_tanping_off, "field 'ivTanpingOff'");
		view = finder.findRequiredView(source, R.id.iv_tanping_on, "field 'ivTanpingOn'");
		target.ivTanpingOn = finder.castView(view, R.id.iv_tanping_on, "field 'ivTanpingOn'");
		view = finder.findRequiredView(source, R.id.et_fayan, "field 'etFayan'");
		target.etFayan = finder.castView(view, R.id.et_fayan, "field 'etFayan'");
		view = finder.findRequiredView(source, R.id.bt_fasong, "field 'btFasong' and method 'onClick'");
		target.btFasong = finder.castView(view, R.id.bt_fasong, "field 'btFasong'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_fayan_tuanchu, "field 'llFayanTuanchu'");
		target.llFayanTuanchu = finder.castView(view, R.id.ll_fayan_tuanchu, "field 'llFayanTuanchu'");
	}

	/**
	 * Only the field references are cleared. The click listeners set in bind stay on the views and
	 * still refer to target.
	 */
	@Override
	public void unbind(T target) {
		target.ivHeadBj = null;
		target.ivHeadimg = null;
		target.rlHeadimg = null;
		target.tvNickname = null;
		target.rlHeadimgName = null;
		target.gvHeadimg = null;
		target.headimgList = null;
		target.ivJiami = null;
		target.tvIdhao = null;
		target.tvZhibotime = null;
		target.tvFayan = null;
		target.ivFenxiang = null;
		target.ivMore = null;
		target.ivTuichu = null;
		target.pushTempFrame = null;
		target.beautifulWhiteTip = null;
		target.beautifulWhite = null;
		target.beautifulSkinTip = null;
		target.beautifulSkin = null;
		target.beautifulPinkTip = null;
		target.beautifulPink = null;
		target.rlMeiyan = null;
		target.rlZhiboLayout = null;
		target.rvMessageList = null;
		target.ivTanpingOff = null;
		target.ivTanpingOn = null;
		target.etFayan = null;
		target.btFasong = null;
		target.llFayanTuanchu = null;
	}
}
