// Stand-in for the DormeFen payment SDK's order, which is not served.
package com.dormefen.xianyusdk_standalone;

/**
 * Stores each order field as the string it is given, without checks, only to print them in
 * toString.
 */
public class XianyuPayInfo {
	private String gameid, channel_id, cporderid, total_fee, productname, serverid, extInfo;

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setCporderid(String cporderid) {
		this.cporderid = cporderid;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	@Override
	public String toString() {
		return "game " + gameid + ", channel " + channel_id + ", order " + cporderid + ", fee " + total_fee
				+ ", product " + productname + ", server " + serverid + ", ext " + extInfo;
	}
}
