/*
 * Downloads the full simple movie list from one VOD server and stores it in SeparateS1Product for
 * other code to read. toVodGetForPost shows a progress dialog and checks connectivity. On a worker
 * thread it appends /api/v1/movie/simple/all to the login's VOD URL at the given index and calls
 * httpPostData, which enqueues an OkHttp GET with the login headers. Results reach mHandler as
 * messages: 0 when offline, 200 after the list is stored, the HTTP status for other codes, and
 * 1110 for parse, transport or exception errors. clear() detaches the handler so later results are
 * dropped.
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.JsonMovieAll;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.view.NoFocusProgressDialog;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

//√获取电影影片列表信息
public class HttpPostMovieGet implements DtvMsgWhat {

	private static final String TAG = "HttpPostMovieGet";

	/**主界面句柄*/
	private Handler mHandler;
	/**线程句柄*/
	private Thread getThread;

	private Context mContext;

	public HttpPostMovieGet(Context context,
			Handler handler) {
		super();
		mContext = context;
		mHandler = handler;
	}

	OkHttpClient okHttpClient;

	/**
	 * 设置登陆头
	 * @return
	 */
	private Headers addHeadOkhttp(){
		Headers.Builder heBuilder = new Headers.Builder();
		heBuilder.add("x-hid",Contant.getXHid(mContext));
		heBuilder.add("x-version", Contant.getXVserion(mContext));
		heBuilder.add("x-token", SeparateS1Product.getToken());
		Headers headers = heBuilder.build();

		// 不输出头部的值，避免令牌进入日志
		LogsOut.v(TAG, "登陆头：x-hid, x-version, x-token");
		return headers;
	}

	/**
	 * Called from the worker thread; enqueue returns immediately and the callbacks run on an
	 * OkHttp thread, reporting only through mHandler.
	 */
	private void httpPostData(final int indexUrl, String url){

		LogsOut.v(TAG, "okhttp下载接口->url="+url);

		try {
			okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
			Request.Builder buildRequest = new Request.Builder();
			buildRequest.url(url);
			buildRequest.headers(addHeadOkhttp());
			buildRequest.get();
			Request request = buildRequest.build();

			Call call = okHttpClient.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					LogsOut.v(TAG, "=============onFailure===============");
					// Copied to a local so a concurrent clear() cannot null it between the check
					// and sendMessage.
					Handler handler = mHandler;
					if (null != handler) {
						Message msg = handler.obtainMessage();
						msg.what = 1110;
						Bundle bundle = new Bundle();
						bundle.putInt("indexUrl", indexUrl);
						bundle.putInt("resid",R.string.error_exception_httphost);
						msg.setData(bundle);

						handler.sendMessage(msg);
					}
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						int retcode = response.code();
						if(retcode == 200){
							// string() consumes and closes the body, so this branch needs no
							// explicit close.
							JsonMovieAll jsonData = GsonUtil.parseJsonWithGson(response.body().string(), JsonMovieAll.class);
							if(jsonData != null){
								LogsOut.v(TAG, "数据解析成功");
								// The parsed list is stored globally before the message is sent,
								// so the receiver can read it from SeparateS1Product when it
								// handles what 200.
								SeparateS1Product.setmJsonMovieData(jsonData);

								Handler handler = mHandler;
								if (null == handler) return;

								Message msg = handler.obtainMessage();
								// The success message carries no data beyond the index.
								msg.what = 200;
								Bundle bundle = new Bundle();
								bundle.putInt("indexUrl", indexUrl);
								msg.setData(bundle);

								handler.sendMessage(msg);
							}else{
								LogsOut.v(TAG, "数据解析失败");
								Handler handler = mHandler;
								if (null == handler) return;

								Message msg = handler.obtainMessage();
								// Parse failure shares 1110 with transport errors but also sets
								// arg1 and omits "resid".
								msg.what = 1110;
								msg.arg1 = indexUrl;
								Bundle bundle = new Bundle();
								bundle.putInt("indexUrl", indexUrl);
								msg.setData(bundle);

								handler.sendMessage(msg);
							}

						}else{
							response.close();
							Handler handler = mHandler;
							if (null == handler) return;

							Message msg = handler.obtainMessage();
							// Non-200 statuses pass through as what, e.g. 500 arrives as what 500
							// with arg1 equal to the index.
							msg.what = retcode;
							msg.arg1 = indexUrl;
							Bundle bundle = new Bundle();
							bundle.putInt("indexUrl", indexUrl);
							msg.setData(bundle);

							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();

						Handler handler = mHandler;
						if (null != handler) {
							Message msg = handler.obtainMessage();
							msg.what = 1110;
							Bundle bundle = new Bundle();
							bundle.putInt("indexUrl", indexUrl);
							bundle.putInt("resid",R.string.error_exception_httphost);
							msg.setData(bundle);

							handler.sendMessage(msg);
						}
					}

				}

			});

		} catch (Exception e) {
			// Covers exceptions while building or enqueuing, such as a malformed URL, and reports
			// like onFailure.
			e.printStackTrace();

			Handler handler = mHandler;
			if (null != handler) {
				Message msg = handler.obtainMessage();
				msg.what = 1110;
				Bundle bundle = new Bundle();
				bundle.putInt("indexUrl", indexUrl);
				bundle.putInt("resid",R.string.error_exception_httphost);
				msg.setData(bundle);

				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * After this, every callback branch finds mHandler null and sends nothing.
	 */
	public void clear() {

		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		if (null != getThread && getThread.isAlive()) {
			getThread.interrupt();
			getThread = null;
		}

	}

	/**
	 * 下载电影列表数据
	 * @param index
	 */
	public void toVodGetForPost(final int index){
		NoFocusProgressDialog.show(mContext, "", mContext.getString(R.string.dialog_connect));

		LogsOut.v(TAG, "toVodGetForPost,下载电影数据");

		// 首先判断网络是否连接
		if (!NetworkUtil.isConnectingToInternet(mContext)) {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				Bundle bundle = new Bundle();
				bundle.putInt("indexUrl",index);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
			return;
		}

		if (null != getThread && getThread.isAlive()) {
			getThread.interrupt();
			getThread = null;
		}

		getThread = new Thread() {
			public void run() {
				String[] urlArray = SeparateS1Product.getLoginSuccessInfo().getUrl_vod();

				// An index outside the URL array, or a null array, sends no message.
				if(urlArray != null && urlArray.length > index && index >= 0){
					String getUrl = urlArray[index] + "/api/v1/movie/simple/all";
					httpPostData(index, getUrl);
				}
			}
		};
		getThread.start();

	}
}
