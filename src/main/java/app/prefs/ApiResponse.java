/*
 * Serializable Gson model for a server reply with a numeric status and a message; a field absent
 * from the JSON keeps its initial value.
 */
package app.prefs;

import java.io.Serializable;

import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Serializable {

	@SerializedName("status")
	private int status = 0;

	@SerializedName("msg")
	private String msg = StringDecoder.decode(-560340858016486L);

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Only status 1 counts as OK; the default 0 and every other value do not.
	 */
	public boolean isStatusOk() {
		return status == 1;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
