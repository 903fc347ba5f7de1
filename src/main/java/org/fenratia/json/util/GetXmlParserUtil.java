/*
 * Looks up error-code entries, loading them on first use from an errorCode.xml asset into a shared
 * model and then passing the match to ParserUtil. A single instance is made lazily with
 * double-checked locking on the volatile field. clearData empties the model and drops that
 * instance, so the next getInstance call builds a new one. A reference kept from before the clear
 * has a null model and returns null from its lookups.
 */
package org.fenratia.json.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.errorcode.ErrCodeInfo;
import org.fenratia.json.model.IErrorCodeModel;
import org.fenratia.json.model.impl.ErrorCodeModelImpl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetXmlParserUtil {
	private volatile static GetXmlParserUtil instance = null;
	private IErrorCodeModel errorCodeModel = null;
	private GetXmlParserUtil() {
		errorCodeModel = ErrorCodeModelImpl.getInstance();
	}

	/**
	 * Walks the pull-parser events: an errCode start tag opens a new record, and its child tags
	 * fill that record's fields. Child tags found outside an errCode are ignored because no record
	 * is open. On the closing errCode tag the record is appended to the list. If the asset cannot
	 * be opened, null is returned. An asset with no errCode elements gives an empty list.
	 */
	private List<ErrCodeInfo> getAllXmlParserData(Context context) {
		List<ErrCodeInfo> errcodeList = null;
		ErrCodeInfo errCodeInfo = null;
		try{
			InputStream inputStream = context.getAssets().open("errorCode.xml");
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(inputStream,"UTF-8");
			int eventType = xmlParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
					case XmlPullParser.START_DOCUMENT:
						if(errcodeList == null)
							errcodeList = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String tagName = xmlParser.getName();
						if(!TextUtils.isEmpty(tagName)) {
							if ("errCode".equals(tagName))
								errCodeInfo = new ErrCodeInfo();
						}

						if(errCodeInfo != null) {
							if ("accept".equals(tagName)) {
								errCodeInfo.setAccept(xmlParser.nextText());
							}
							if ("code".equals(tagName)) {
								errCodeInfo.setCode(xmlParser.nextText());
							}
							if ("description".equals(tagName)) {
								errCodeInfo.setDescription(xmlParser.nextText());
							}
							if ("errorCode".equals(tagName)) {
								// Non-numeric text here throws NumberFormatException, which the
								// generic catch handles, so parsing stops and the entries read so
								// far are returned.
								errCodeInfo.setErrorCode(Integer.parseInt(xmlParser.nextText()));
							}
							if ("message".equals(tagName)) {
								errCodeInfo.setMessage(xmlParser.nextText());
							}
							if ("prefix".equals(tagName)) {
								errCodeInfo.setPrefix(Integer.parseInt(xmlParser.nextText()));
							}
							if ("reason".equals(tagName)) {
								errCodeInfo.setReason(xmlParser.nextText());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						String tag = xmlParser.getName();
						if("errCode".equals(tag)) {
							if(errCodeInfo != null) {
								errcodeList.add(errCodeInfo);
								errCodeInfo = null;
							}
						}
						break;
					default:
						break;
				}
				eventType = xmlParser.next();
			}
			inputStream.close();
		}catch(XmlPullParserException e) {
			e.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
		return errcodeList;
	}

	private List<ErrCodeInfo> getErrorCodeList(Context context) {
		List<ErrCodeInfo> errcodeList = null;
		if(errorCodeModel == null) {
			return null;
		}
		errcodeList = errorCodeModel.getErrorCodeData();
		// A null or empty cache makes every call parse the asset again. The result is stored even
		// when it is null or empty.
		if(errcodeList == null || errcodeList.size() <=0) {
			errcodeList = getAllXmlParserData(context);
			errorCodeModel.setErrorCodeData(errcodeList);
		}
		return errcodeList;
	}

	public static GetXmlParserUtil getInstance() {
		if(instance == null) {
			synchronized (GetXmlParserUtil.class) {
				if(instance == null) {
					instance = new GetXmlParserUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The model must be cleared before the field is nulled, since afterwards it cannot be reached
	 * through this instance.
	 */
	public void clearData() {
		if(errorCodeModel != null) {
			errorCodeModel.clearModelData();
		}
		errorCodeModel = null;

		instance = null;
	}
	
	public ErrCodeInfo getErrorMessage(Context context, String code) {
		List<ErrCodeInfo> errorCodeList = getErrorCodeList(context);
		// Matching by code string, including a null list, is left entirely to ParserUtil.
		return ParserUtil.getErrorCode(errorCodeList, code);
	}
	
	public ErrCodeInfo getErrorMessage(Context context, int prefix,
                                       int errorCode) {
		List<ErrCodeInfo> errorCodeList = getErrorCodeList(context);
		// Same lookup, but keyed on the numeric prefix and errorCode pair.
		return ParserUtil.getErrorCode(errorCodeList, prefix, errorCode);
	}

}
