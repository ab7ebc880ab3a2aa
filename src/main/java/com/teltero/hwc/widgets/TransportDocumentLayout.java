/*
 * A card for one transport document: a header with a title and message, an example link and a
 * take-picture button. The layout keeps a Status and shows it through the header colour and a
 * check icon. setIdle, setSuccess and setHasPicture change both, while setError changes only the
 * stored status. Taps go to an OnClickDocument listener with this layout as the view, so the
 * receiver can read the TransportDocument, DocumentStatus and index stored here earlier. init sets
 * IDLE, inflates, binds, and only then applies the XML title texts, which need the bound views.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.model.TransportDocument;
import com.teltero.hwc.ui.driver.DocumentStatus;

public class TransportDocumentLayout extends LinearLayout {
    public TransportDocumentLayout(Context context) {
        super(context);
        init(null);
    }

    public TransportDocumentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TransportDocumentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public TransportDocumentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    @BindView(R.id.tv_title_item)
    TextView tv_title_item;
    @BindView(R.id.tv_title_message)
    TextView tv_title_message;
    @BindView(R.id.rl_title_header)
    RelativeLayout rl_title_header;
    @BindView(R.id.tv_example)
    TextView tv_example;

    private void init(AttributeSet attrs) {
        // The status is set before any view exists, so a fresh layout reports IDLE without its
        // header having been styled by setIdle.
        setStatus(Status.IDLE);
        inflate(getContext(), R.layout.layout_transport_document, this);
        ButterKnife.bind(this, this);
        setAttrsValues(attrs);
    }

    private void setAttrsValues(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.TransportDocumentLayout, 0, 0);
        // Index 0 is the title and index 1 the message; a missing or empty value leaves the text
        // that the inflated layout already holds.
        String mTitle = a.getString(0);
        String mTitleMessage = a.getString(1);
        if(!TextUtils.isEmpty(mTitle)) setTitle(mTitle);
        if(!TextUtils.isEmpty(mTitleMessage)) setTitleMessage(mTitleMessage);
        a.recycle();
    }

    private void setTitle(String title) {
        tv_title_item.setText(title);
    }

    private void setTitleMessage(String titleMessage) {
        tv_title_message.setText(titleMessage);
    }

    /**
     * Resolves a colour resource id to a colour int for setBackgroundColor.
     */
    private int getColor(int res){
        return getResources().getColor(res);
    }

    private Status type;
    private Status getStatus(){
        return type;
    }
    /**
     * True only after setSuccess; HAS_PICTURE counts as not successful here, even though it shows
     * the same green header.
     */
    public boolean isSuccess(){
        return getStatus() == Status.SUCCESS;
    }
    private void setStatus(Status type){
        this.type = type;
    }
    public void setIdle(){
        setStatus(Status.IDLE);
        // The idle header uses a drawable background, whereas the other states set a flat colour.
        rl_title_header.setBackgroundResource(R.drawable.document_gray);
        tv_title_message.setText("");
        // All four zeros remove any check icon left by setSuccess or setHasPicture.
        tv_title_message.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }
    public void setSuccess(){
        setStatus(Status.SUCCESS);
        rl_title_header.setBackgroundColor(getColor(R.color.document_green));
        // Neither this method nor setIdle changes tv_example's text; only setHasPicture does.
        tv_title_message.setText("");
        // The check icon goes in the right-hand slot, since the arguments are left, top, right and
        // bottom.
        tv_title_message.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_check_doc,0);
    }
    public void setHasPicture(){
        setStatus(Status.HAS_PICTURE);
        // Switches the example link's label to the show string; from then on, onClickExample sends
        // taps on it to onClickedHasPicture.
        tv_example.setText(getContext().getString(R.string.show));
        rl_title_header.setBackgroundColor(getColor(R.color.document_green));
        tv_title_message.setText("");
        tv_title_message.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_check_doc,0);
    }
    public void setError(){
        setStatus(Status.ERROR);
    }

    private OnClickDocument onClickDocumentListener;

    private OnClickDocument getOnClickDocumentListener() {
        return onClickDocumentListener;
    }

    public void setOnClickDocumentListener(OnClickDocument onClickDocumentListener) {
        this.onClickDocumentListener = onClickDocumentListener;
    }

    public enum Status{IDLE,SUCCESS,HAS_PICTURE,ERROR}

    @OnClick(R.id.tv_example)
    void onClickExample(){
        // HAS_PICTURE routes to onClickedHasPicture; IDLE, SUCCESS, ERROR and an unset status all
        // route to onClickedExample.
        if(type != null && type == Status.HAS_PICTURE){
            if(getOnClickDocumentListener() != null)getOnClickDocumentListener().onClickedHasPicture(this);
        }else {
            if(getOnClickDocumentListener() != null)getOnClickDocumentListener().onClickedExample(this);
        }
    }

    @OnClick(R.id.ibtn_take_picture)
    void onClickTakePicture(){
        // Forwarded in every status; with no listener, the tap is dropped.
        if(getOnClickDocumentListener() != null)getOnClickDocumentListener().onClickedTakePhoto(this);
    }

    public interface OnClickDocument{
        void onClickedExample(View view);
        void onClickedTakePhoto(View view);
        void onClickedHasPicture(View view);
    }

    /**
     * Data carried for the listener's use; the layout itself never reads it.
     */
    private TransportDocument transportDocument;

    public TransportDocument getTransportDocument() {
        return transportDocument;
    }

    public void setTransportDocument(TransportDocument transportDocument) {
        this.transportDocument = transportDocument;
    }


    private DocumentStatus documentStatusResponse;

    public DocumentStatus getDocumentStatusResponse() {
        return documentStatusResponse;
    }

    public void setDocumentStatusResponse(DocumentStatus documentStatusResponse) {
        this.documentStatusResponse = documentStatusResponse;
    }

    private int index;

    /**
     * Stays 0 until setIndex is called.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
