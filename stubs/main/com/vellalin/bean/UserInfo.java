// Stand-in for the Vellalin sign-in and payment SDK: the role data that mgSubmitExtendData gets.
package com.vellalin.bean;

public class UserInfo {
	private String game_user_roleid;
	private String game_user_role_name;
	private String game_user_lv;
	private String game_user_server_id;
	private String game_user_server_name;

	public void setGame_user_roleid(String game_user_roleid) {
		this.game_user_roleid = game_user_roleid;
	}

	public void setGame_user_role_name(String game_user_role_name) {
		this.game_user_role_name = game_user_role_name;
	}

	public void setGame_user_lv(String game_user_lv) {
		this.game_user_lv = game_user_lv;
	}

	public void setGame_user_server_id(String game_user_server_id) {
		this.game_user_server_id = game_user_server_id;
	}

	public void setGame_user_server_name(String game_user_server_name) {
		this.game_user_server_name = game_user_server_name;
	}

	@Override
	public String toString() {
		return "roleid=" + game_user_roleid + " role_name=" + game_user_role_name + " lv=" + game_user_lv
				+ " server_id=" + game_user_server_id + " server_name=" + game_user_server_name;
	}
}
