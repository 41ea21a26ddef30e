package DrataTor;

public interface ResultListener {

	public void showMenu();

	public void resume();

	public void onSubmitDone();

}
