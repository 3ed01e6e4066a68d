/*
 * Fetches the detail of one movie or series from a chosen VOD server and merges it into the Live
 * object given at construction. toMovieDetailGetForPost shows a loading dialog and checks
 * connectivity. On a worker thread it builds the detail URL from the login's VOD address list and
 * calls httpPostData, which enqueues an OkHttp GET carrying the login headers. The callback copies
 * the parsed fields and episodes into mMovieDetail and reports to mHandler with what 200 and that
 * same object under "info", or with 1110 or the HTTP status on failure. Every bundle also carries
 * the index as "indexUrl".
 */
package com.zaltatro.efile.controls.httppost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;
import com.zaltatro.efile.utils.Contant;
import com.zaltatro.efile.utils.DtvMsgWhat;
import com.zaltatro.efile.utils.GsonUtil;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.utils.NetworkUtil;
import com.zaltatro.efile.utils.okhttp.OkHttpUtils;
import com.zaltatro.efile.view.MyLoadingDialog;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.List;

//√获取电影详情信息
public class HttpPostMovieDetailGet implements DtvMsgWhat {

	private static final String TAG = "HttpPostMovieDetailGet";

	/**主界面句柄*/
	private Handler mHandler;
	/**线程句柄*/
	private Thread getThread;

	private Context mContext;

	/**电影数据**/
	Live mMovieDetail; 
	/**
	 * The reference is stored as given; the response later updates this same instance in place and
	 * sends it back, so the caller sees merged data through its own reference.
	 */
	public HttpPostMovieDetailGet(Context context,
			Handler handler, Live movieDetail) {
		super();
		mContext = context;
		mHandler = handler;
		mMovieDetail = movieDetail;
		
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
	 * Runs on the worker thread started by toMovieDetailGetForPost; enqueue returns at once, so
	 * the result arrives later on an OkHttp callback thread and reaches the UI only through
	 * mHandler messages.
	 */
	private void httpPostData(final int indexUrl, String url){

		LogsOut.v(TAG, "okhttp下载详情接口->url="+url);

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
					// Read into a local once so that clear() nulling mHandler from another thread
					// cannot turn the check-then-send into a null dereference; the same pattern is
					// used in every branch below.
					Handler handler = mHandler;
					if (null != handler) {
						Message msg = handler.obtainMessage();
						msg.what = 1110;
						Bundle bundle = new Bundle();
						bundle.putInt("indexUrl", indexUrl);
						bundle.putInt("resid",R.string.error_exception_httphost);
						bundle.putParcelable("info", mMovieDetail);
						msg.setData(bundle);

						handler.sendMessage(msg);
					}
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						int retcode = response.code();
						if(retcode == 200){
							// string() reads the whole body and closes it, which is why only the
							// non-200 branch closes the response explicitly.
							String data = response.body().string();
							LogsOut.v(TAG, "下载详情节目数据 data ="+data);
							Live detail = GsonUtil.parseJsonWithGson(data, Live.class);
							if(detail != null){
								LogsOut.v(TAG, "数据解析成功");

								// Fields are copied one by one onto the caller's object rather
								// than replacing it, so anything not listed, such as the id and
								// type used to build the URL, is kept.
								if((null != mMovieDetail)){
									mMovieDetail.setActor(detail.getActor());
									mMovieDetail.setAlias(detail.getAlias());
									mMovieDetail.setCountry(detail.getCountry());
									mMovieDetail.setDes(detail.getDes());
									mMovieDetail.setDirector(detail.getDirector());
									mMovieDetail.setGenre(detail.getGenre());
									mMovieDetail.setIcon(detail.getIcon());
									mMovieDetail.setLanguage(detail.getLanguage());
									mMovieDetail.setRelease(detail.getRelease());
									mMovieDetail.setScore(detail.getScore());
									mMovieDetail.setSubtitle(detail.getSubtitle());
									mMovieDetail.setTitle(detail.getTitle());
									mMovieDetail.setTotalEp(detail.getTotalEp());
									mMovieDetail.setUpdated(detail.getUpdated());

									List<MovieDetailEp> epMap = detail.getEpMap();
									MovieDetailEp originEp = mMovieDetail.getPlayingMovieDetailEp();

									// Every episode is reset and tagged with the programme id, and
									// the first becomes the playing one from position 0; three
									// episodes end with flags true, false, false.
									if(originEp == null){//没有播放的电影详情，默认第一集
										// A null or empty episode list leaves the previous list
										// and playing episode untouched.
										if(!ListUtil.isEmpty(epMap)){
											for(int i=0; i<epMap.size();i++){
												MovieDetailEp ep = epMap.get(i);
												ep.setIsPlaying(false);
												ep.setVodId(mMovieDetail.getId());
												if(i == 0){
													ep.setIsPlaying(true);
													ep.setCurrPlaybackProgress(0L);
													mMovieDetail.setPlayingMovieDetailEp(ep);
												}
											}
											mMovieDetail.setEpMap(epMap);
										}
									}else{//需要保证保持当前的播放记录
										if(!ListUtil.isEmpty(epMap)){
											for(MovieDetailEp ep : epMap){
												ep.setIsPlaying(false);
												ep.setVodId(mMovieDetail.getId());
												if(StringUtils.equals(ep.getId(), originEp.getId())){
													ep.setIsPlaying(true);
													ep.setCurrPlaybackProgress(originEp.getCurrPlaybackProgress());
													mMovieDetail.setPlayingMovieDetailEp(ep);
												}
											}
											mMovieDetail.setEpMap(epMap);
										}
									}
								}

								Handler handler = mHandler;
								if (null == handler) return;

								Message msg = handler.obtainMessage();
								// The bundle carries mMovieDetail, the updated caller object, not
								// the freshly parsed detail.
								msg.what = 200;
								Bundle bundle = new Bundle();
								bundle.putInt("indexUrl", indexUrl);
								bundle.putParcelable("info", mMovieDetail);
								msg.setData(bundle);

								handler.sendMessage(msg);
							}else{
								LogsOut.v(TAG, "数据解析失败");
								Handler handler = mHandler;
								if (null == handler) return;

								Message msg = handler.obtainMessage();
								// A parse failure uses the same 1110 as transport errors but also
								// puts the index in arg1 and adds no "resid" string.
								msg.what = 1110;
								msg.arg1 = indexUrl;
								Bundle bundle = new Bundle();
								bundle.putInt("indexUrl", indexUrl);
								bundle.putParcelable("info", mMovieDetail);
								msg.setData(bundle);

								handler.sendMessage(msg);
							}

						}else{
							response.close();
							Handler handler = mHandler;
							if (null == handler) return;

							Message msg = handler.obtainMessage();
							// Any non-200 status is forwarded as what itself; a 404 arrives as
							// what 404 with arg1 set to the index.
							msg.what = retcode;
							msg.arg1 = indexUrl;
							Bundle bundle = new Bundle();
							bundle.putInt("indexUrl", indexUrl);
							bundle.putParcelable("info", mMovieDetail);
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
							bundle.putParcelable("info", mMovieDetail);
							msg.setData(bundle);

							handler.sendMessage(msg);
						}
					}

				}

			});

		} catch (Exception e) {
			// Reached when building or enqueuing the request throws, for example on a malformed
			// URL from the server list; it reports exactly as onFailure does.
			e.printStackTrace();

			Handler handler = mHandler;
			if (null != handler) {
				Message msg = handler.obtainMessage();
				msg.what = 1110;
				Bundle bundle = new Bundle();
				bundle.putInt("indexUrl", indexUrl);
				bundle.putInt("resid",R.string.error_exception_httphost);
				bundle.putParcelable("info", mMovieDetail);
				msg.setData(bundle);

				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * Removing queued messages and nulling mHandler makes every later callback branch skip
	 * sending, so results arriving after this are discarded.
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
	 * 查询电影或剧集的详情信息
	 * @param index
	 */
	public void toMovieDetailGetForPost(final int index){
		MyLoadingDialog.setMessage(0, mContext.getString(R.string.dialog_download));
		MyLoadingDialog.show(mContext);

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
				// The type picks the path segment: a series type gives "series", anything else
				// "movie".
				boolean isSeries = SeparateS1Product.isSeriesType(mMovieDetail.getType());
				String type = "movie";
				if(isSeries){
					type = "series";
				}else{
					SeparateS1Product.isVodType(mMovieDetail.getType());
				}
				// An index outside the array, or a null array, sends no message at all. For
				// example, base S at index 1 with a series of id 42 requests
				// S/api/v1/series/detail?id=42.
				if(urlArray != null && urlArray.length > index && index >= 0){
					String getUrl = urlArray[index] + "/api/v1/"+type+"/detail"
							+"?id="+mMovieDetail.getId();
					httpPostData(index, getUrl);
				}
			}
		};
		getThread.start();

	}
}
