// Stand-in for China Telecom's Egame pay SDK (billing, not rebuilt): it logs what it is handed and never charges.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exit();

	void cancel();
}
