/*
 * Plain holder for one SMS message: title, content, sender and recipient numbers, and one extra
 * int column. Its camel-case accessors sit over snake_case fields, so bean properties are
 * msgTitle, sendNum and the like.
 */
package com.ixriren.common.model;

public class SmsModel {
	
		private String msg_title;
		private String msg_content;
		private String send_num;
		private String recv_num;
		/**
		 * This is a primitive int, so unlike the String fields it reads 0, not null, when never
		 * set.
		 */
		private int ex_col1;
		
		public String getMsgTitle() {
			return msg_title;
		}
		public void setMsgTitle(String msgTitle) {
			this.msg_title = msgTitle;
		}
		public String getMsgContent() {
			return msg_content;
		}
		public void setMsgContent(String msgContent) {
			this.msg_content = msgContent;
		}
		public String getSendNum() {
			return send_num;
		}
		public void setSendNum(String sendNum) {
			this.send_num = sendNum;
		}
		public String getRecvNum() {
			return recv_num;
		}
		public void setRecvNum(String recvNum) {
			this.recv_num = recvNum;
		}
	
		public int getExCol1() {
			return ex_col1;
		}
		public void setExCol1(int exCol1) {
			this.ex_col1 = exCol1;
		}
}
