/*
 * Wraps a list of PinPai_content; the list starts empty, not null, until the setter replaces it.
 */
package cn.com.evlenex.activity.bean;

import java.util.ArrayList;

public class PinPaiBean {
	public ArrayList<PinPai_content> pinpaibeanlist = new ArrayList<PinPai_content>();

	public ArrayList<PinPai_content> getPinpaibeanlist() {
		return pinpaibeanlist;
	}

	public void setPinpaibeanlist(ArrayList<PinPai_content> pinpaibeanlist) {
		this.pinpaibeanlist = pinpaibeanlist;
	}
}
