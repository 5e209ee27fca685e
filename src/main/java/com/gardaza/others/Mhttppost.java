/*
 * Builds a form body from name-value pairs and sends it as a POST through HttpConnection.
 */
package com.gardaza.others;

import com.gardaza.newk3.HttpConnection;

import org.apache.http.NameValuePair;

import java.net.URLEncoder;
import java.util.List;

public class Mhttppost {

	// 表单 POST (UTF-8), 失败返回""
	public static String post(String url, List<NameValuePair> params, boolean flag) {
		try {
			StringBuilder _sb = new StringBuilder();
			for (NameValuePair _p : params) {
				if (_sb.length() > 0)
					_sb.append('&');
				// Each name and value is URL-encoded in UTF-8 and the pairs are joined with &, so
				// a=1 and b=x y give a=1&b=x+y.
				_sb.append(URLEncoder.encode(_p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(_p.getValue(), "UTF-8"));
			}
			return new HttpConnection().getUrl(url, _sb.toString(), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
