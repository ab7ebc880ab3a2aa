/*
 * A dialog that shows terms text fetched through Api, in a mode chosen with setMode before show()
 * runs. show() picks the title, button label and cancelability for the mode and starts loading. In
 * MODE_ALL, loadUserAgreement stores its text in the shared text field and then calls
 * loadPrivacyPolicy, which appends the policy and displays the result. The button then calls
 * accept(), which posts the acceptance, marks the stored user as accepted and closes the dialog.
 * In the other modes, each loader displays its own text and the button only closes the dialog.
 */
package com.teltero.hwc.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.PrivacyPolicy;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserAgreement;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.PaperBook;
import com.teltero.hwc.tools.To;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserAgreementPopup extends Dialog {
	/**
	 * Values read by show(), the button and the load callbacks; a value matching none of the three
	 * leaves show() with no title, no button label and no load.
	 */
	private static final int MODE_AGREEMENT = 3;
	public static final int MODE_ALL = 1;
	private static final int MODE_PRIVACY = 2;

	Api mApi;

	private Button button;
	private Context context;
	private int mode = MODE_ALL;
	/**
	 * Shared between the two loaders: in MODE_ALL it carries the agreement text into
	 * loadPrivacyPolicy, which appends the policy to it.
	 */
	private String text;
	private TextView textView;
	private TextView textViewTitle;

	public UserAgreementPopup(Context context) {
		super(context);

		// Fills mApi; every load and accept call depends on this having run first.
		Injector.getInstance(getContext()).inject(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.popup_user_agreement);
		// Starts non-cancelable; show() sets the final cancelability for the mode.
		setCancelable(false);

		this.context = context;

		// Copies the current window attributes so only width and height change, making the dialog
		// span the screen width.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);

		textViewTitle = (TextView) findViewById(R.id.popupUserAgreement_title);
		textView = (TextView) findViewById(R.id.popupUserAgreement_text);
		button = (Button) findViewById(R.id.popupUserAgreement_accept);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In MODE_ALL the dialog closes only after the server confirms acceptance; in
				// other modes a click just closes it.
				if (mode == MODE_ALL)
					accept();
				else
					dismiss();
			}
		});
	}

	private void accept() {
		mApi.privacyPolicyAccept()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new WSubscriber<WBaseResponse>() {
							@Override
							public Context getContext() {
								return UserAgreementPopup.this.context;
							}

							@Override
							public void onFailure(Throwable t) {
								Toast.makeText(getContext(), "Beklenmeyen bir hata oluştu!", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(WBaseResponse response) {
								// On success the cached user under "user:key" is read, flagged as
								// accepted and written back, so later reads see the new state.
								if (response != null && response.isSuccess()) {
									User user = PaperBook.getInstance().read("user:key");
									user.setPrivacyPolicyAccepted(true);
									PaperBook.getInstance().write("user:key", user);

									// On a failed or unsuccessful response the dialog stays open,
									// and in MODE_ALL it cannot be cancelled, so the user must
									// retry.
									UserAgreementPopup.this.dismiss();
								} else {
									To.toastLong(getContext(), "Beklenmeyen bir hata oluştu!");
								}
							}
						});
	}

	/**
	 * Same fallback as loadUserAgreement's onFailure: in MODE_ALL the privacy policy is still
	 * loaded even though the agreement text is missing.
	 */
	private void checkAgreementOnFailure() {
		if (mode == MODE_ALL)
			loadPrivacyPolicy();
		else
			Toast.makeText(context, "Kullanım Koşulları ve Üyelik Sözleşmesi", Toast.LENGTH_SHORT).show();
	}

	private void loadPrivacyPolicy() {
		mApi.privacyPolicy()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new WSubscriber<WBaseResponse<PrivacyPolicy>>() {
							@Override
							public Context getContext() {
								return UserAgreementPopup.this.context;
							}

							@Override
							public void onFailure(Throwable t) {

							}

							@Override
							public void onSuccess(WBaseResponse<PrivacyPolicy> response) {
								// Keeps the agreement text only in MODE_ALL; otherwise it starts
								// from empty. For example, with agreement "A" and policy "P",
								// MODE_ALL shows "AP" and MODE_PRIVACY shows "P". If the agreement
								// failed and text is null, the result is "P".
								if (mode != MODE_ALL || text == null)
									text = "";

								if (response != null && response.getResult() != null) {
									PrivacyPolicy result = response.getResult();
									text += result.buildText();
								}

								// Runs even when the response has no result, so whatever text
								// holds (possibly the agreement alone, or empty) is shown.
								textView.setText(text);
							}
						});
	}

	private void loadUserAgreement() {
		mApi.userAgreement()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new WSubscriber<WBaseResponse<UserAgreement>>() {
							@Override
							public Context getContext() {
								return UserAgreementPopup.this.context;
							}

							@Override
							public void onFailure(Throwable t) {
								if (mode == MODE_ALL)
									loadPrivacyPolicy();
								else
									Toast.makeText(UserAgreementPopup.this.context, "Kullanım Koşulları ve Üyelik Sözleşmesi", Toast.LENGTH_SHORT).show();

							}

							@Override
							public void onSuccess(WBaseResponse<UserAgreement> response) {
								if (response != null && response.getResult() != null) {
									UserAgreement result = response.getResult();
									text = result.buildText();

									// In MODE_ALL the text is not shown here; loadPrivacyPolicy
									// displays the combined text once the policy arrives.
									if (mode == MODE_ALL)
										loadPrivacyPolicy();
									else
										textView.setText(text);
								} else {
									checkAgreementOnFailure();
								}

							}
						});
	}

	@Override
	public void dismiss() {
		// Any exception from closing the window is swallowed, so callbacks and the click listener
		// that call dismiss() never throw from here.
		try {
			super.dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * Must be called before show(), which reads mode to choose the layout text and what to load.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void show() {
		// The window is shown before its texts and loading are set up; any exception is printed
		// and not rethrown.
		try {
			super.show();

			if (mode == MODE_ALL) {
				textViewTitle.setText("YENİ KULLANIM KOŞULLARI");
				button.setText("KABUL EDİYORUM");
				setCancelable(false);
				loadUserAgreement();
			} else if (mode == MODE_PRIVACY) {
				textViewTitle.setText("GİZLİLİK POLİTİKASI");
				button.setText("Tamam");
				setCancelable(true);
				loadPrivacyPolicy();
			} else if (mode == MODE_AGREEMENT) {
				textViewTitle.setText("KULLANIM KOŞULLARI VE ÜYELİK SÖZLEŞMESİ");
				button.setText("Tamam");
				setCancelable(true);
				loadUserAgreement();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
