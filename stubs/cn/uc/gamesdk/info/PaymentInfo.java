// Stand-in for the UC game SDK (a sign-in and billing service that no registry serves).
// Only the amount and the role name are shown on the pay dialog; the rest is not kept.
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private float amount;
	private String roleName;

	public void setAllowContinuousPay(boolean allow) {
	}

	public void setCustomInfo(String customInfo) {
	}

	public void setServerId(int serverId) {
	}

	public void setRoleId(String roleId) {
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public float getAmount() {
		return amount;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTransactionNumCP(String transactionNumCP) {
	}
}
