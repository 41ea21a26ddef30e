/*
 * Callbacks for menu, score list and submit-finished transitions.
 */
package DrataTor;

public interface ResultListener {

	public void showMenu();

	public void showScores();

	public void onSubmitDone();

}
