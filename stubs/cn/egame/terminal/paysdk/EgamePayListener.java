// Stand-in for China Telecom's Egame pay SDK (billing, not rebuilt): it logs what it is handed and never charges.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
