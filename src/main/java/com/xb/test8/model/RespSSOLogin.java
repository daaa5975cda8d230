/*
 * Registration answer, typed as Result over SSOTicket, which carries the granting and service
 * ticket strings of the new account.
 */
package com.xb.test8.model;

import java.io.Serializable;

/**
 * 注册返回: rs holds the tickets of the new account.
 */
public class RespSSOLogin extends Result<RespSSOLogin.SSOTicket> {

	private static final long serialVersionUID = 1L;

	/**
	 * Serializable, matching the answer that holds it in rs.
	 */
	public static class SSOTicket implements Serializable {

		private static final long serialVersionUID = 1L;

		private String grantingTicket;
		private String serviceTicket;

		public String getGrantingTicket() {
			return grantingTicket;
		}

		public void setGrantingTicket(String grantingTicket) {
			this.grantingTicket = grantingTicket;
		}

		public String getServiceTicket() {
			return serviceTicket;
		}

		public void setServiceTicket(String serviceTicket) {
			this.serviceTicket = serviceTicket;
		}
	}
}
