/*
 * Downloads an XML document from the first URL passed to execute, parses it on the background
 * thread and reports the outcome to MainActivity. doInBackground opens a GET connection with
 * ten-second connect and read timeouts and streams the body into parseXml. parseXml walks the
 * pull-parser events and stores the text of each recognised tag through a CommonFunction setter.
 * The outcome travels as a one-element array holding 1 or -1, and onPostExecute, on the UI thread,
 * calls activity.onDownloadFinished with true only for 1.
 */
package com.belsafen.filter;

import android.os.AsyncTask;
import android.util.Xml;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;

public class DataDownloadTask extends AsyncTask<String, Void, int[]>
{

	final String      tag = "DataDownloadParserTask";
	private MainActivity activity;

	// コンストラクタ
	public DataDownloadTask (MainActivity activity){
		this.activity = activity;
	}

	// 返り値　HTTP接続
	@Override
	protected int[] doInBackground(String... urls)
	{

		// Starts at -1 so any exception before parseXml returns leaves failure in place; the array
		// form matches the task's int[] result type.
		int result[] = {-1};

		HttpURLConnection httpCon = null;
		InputStream       is      = null;

		try
		{
			Logger.logVerbose(tag, tag + " - openConnection1");
			// Only urls[0] is read; executing with no arguments throws here and the catch keeps
			// -1.
			final URL url = new URL(urls[0]);
			Logger.logVerbose(tag, tag + " - openConnection1-1");
			httpCon = (HttpURLConnection) url.openConnection();
			httpCon.setConnectTimeout(10000);  // タイムアウト10sec
			httpCon.setReadTimeout(10000);
			httpCon.setRequestMethod("GET");
			httpCon.setUseCaches(false);
			httpCon.connect();
			is = httpCon.getInputStream();

			Logger.logVerbose(tag, tag + " - openConnection2");
			result[0] = parseXml(is);
			Logger.logVerbose(tag, tag + " - openConnection3");
		} catch (Exception e)
		{
			Logger.logVerbose(tag, tag + " - openConnection err");
			e.printStackTrace();
		} finally
		{
			// Exceptions while closing are swallowed so cleanup cannot change the result already
			// set.
			try
			{
				if (httpCon != null)
				{
					httpCon.disconnect();
					Logger.logVerbose(tag, tag + " - openConnection4");
				}
				if (is != null)
				{
					is.close();
					Logger.logVerbose(tag, tag + " - openConnection5");
				}
			} catch (Exception e)
			{
			}
		}

		return result;
	}

	// 返り値 解析
	public int parseXml(InputStream is)
	{
		Logger.logVerbose(tag, tag + " - parseXml");
		XmlPullParser xrp = Xml.newPullParser();

		int eventType = 0;
		int result    = -1;

		try
		{
			xrp.setInput(is, null);

			eventType = xrp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{

				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:

						break;

					case XmlPullParser.START_TAG:
						// Names are matched exactly and case-sensitively; unmatched tags, item
						// included, are skipped while their children are still visited.
						String name = xrp.getName();

						if (name.equals("item"))
						{
						}

						// item_id
						if (name.equals("adid0"))
						{
							// nextText returns the element's text and leaves the parser on its
							// END_TAG, so the next() below steps past it and that closing tag
							// never reaches the END_TAG case; an element with child tags makes
							// nextText throw.
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id0 = " + id);
							// The digit in the tag picks the slot, so <adid3>x</adid3> stores x in
							// slot 3.
							CommonFunction.setAiMessage(activity, 0, id);
						}
						if (name.equals("adid1"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id1 = " + id);
							CommonFunction.setAiMessage(activity, 1, id);
						}
						if (name.equals("adid2"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id2 = " + id);
							CommonFunction.setAiMessage(activity, 2, id);
						}
						if (name.equals("adid3"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id3 = " + id);
							CommonFunction.setAiMessage(activity, 3, id);
						}
						if (name.equals("adid4"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id4 = " + id);
							CommonFunction.setAiMessage(activity, 4, id);
						}
						if (name.equals("adid5"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id5 = " + id);
							CommonFunction.setAiMessage(activity, 5, id);
						}
						if (name.equals("adid6"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id6 = " + id);
							CommonFunction.setAiMessage(activity, 6, id);
						}
						if (name.equals("adid7"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id7 = " + id);
							CommonFunction.setAiMessage(activity, 7, id);
						}
						if (name.equals("adid8"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id8 = " + id);
							CommonFunction.setAiMessage(activity, 8, id);
						}
						if (name.equals("adid9"))
						{
							String id = xrp.nextText();
							Logger.logVerbose(tag, tag + " - ad id9 = " + id);
							CommonFunction.setAiMessage(activity, 9, id);
						}
						if (name.equals("reloadduration"))
						{
							String dur = xrp.nextText();
							Logger.logVerbose(tag, tag + " - reloadduration = " + dur);
							// Non-numeric text such as 10s makes Long.valueOf throw, ending the
							// parse with -1 while values stored earlier remain.
							CommonFunction.setDataDownloadDuration(activity, Long.valueOf(dur));
						}
						if (name.equals("titleduration"))
						{
							String dur = xrp.nextText();
							Logger.logVerbose(tag, tag + " - titleduration = " + dur);
							CommonFunction.setLogoDuration(activity, Long.valueOf(dur));
						}
						if (name.equals("messagever"))
						{
							String ver = xrp.nextText();
							Logger.logVerbose(tag, tag + " - messagever = " + ver);
							CommonFunction.setMessageVer(activity, Integer.valueOf(ver));
						}
						if (name.equals("messageURL"))
						{
							String url = xrp.nextText();
							Logger.logVerbose(tag, tag + " - messageURL = " + url);
							CommonFunction.setMessageUrl(activity, url);
						}
						break;

					// Because nextText consumes the closing tags of recognised elements, success
					// comes from other closing tags: for <root><adid0>a</adid0></root>, result
					// becomes 1 at </root>.
					case XmlPullParser.END_TAG:
						// 終了タグを読めたら成功扱い
						result = 1;
						break;

				}

				eventType = xrp.next();
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			// A later exception overrides an earlier success, so a partly parsed document reports
			// -1.
			result = -1;
		}

		return result;
	}

	// 前処理 AsyncTAsk用 
	@Override
	protected void onPreExecute()
	{

	}

	// 後処理 AsyncTask用 
	@Override
	protected void onPostExecute(int[] result)
	{
		Logger.logVerbose(tag, tag + " - onPostExecute");

		// 1 is the value parseXml returns on success; -1 reports failure.
		if (result[0] == 1)
		{
			activity.onDownloadFinished(true);
			Logger.logVerbose(tag, tag + " - onPostExecute OK");
		} else
		{
			activity.onDownloadFinished(false);
			Logger.logVerbose(tag, tag + " - onPostExecute NG");
		}
	}
}
