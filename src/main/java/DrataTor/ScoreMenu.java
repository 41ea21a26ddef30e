/*
 * Shows a ten-entry high score list, submits new scores and refreshes the list from a remote
 * top-ten service. Names and scores are cached in two parallel arrays that are filled from
 * HighScores on first show. The update command fetches remote entries on a background thread,
 * stores them through HighScores and clears the arrays so the next show reloads them, then asks
 * the listener to show the menu and the scores. New results are submitted on their own thread, and
 * IOExceptions are dropped silently.
 */
package DrataTor;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ScoreMenu extends List implements CommandListener
{

	public Display display;
	public Command menuCommand;
	public Command updateCommand;
	public ResultListener listener;
	public Top10Client scoreFetcher;
	private String names[];
	private String scores[];
	public ScoreMenu(Display d, ResultListener rl)
	{
		super("DrataTor", Choice.IMPLICIT);
		display = d;
		listener = rl;
		names = new String[10];
		scores = new String[10];
		menuCommand = new Command("MENU", Command.ITEM, 1);
		updateCommand = new Command("GUNCELLE", Command.BACK, 1);
		addCommand(menuCommand);
		addCommand(updateCommand);
		setCommandListener(this);
	}

	public void showScores()
	{
		// A null first name means the arrays were never loaded or were cleared by saveScores, so
		// they are refilled from HighScores.
		if (names[0] == null)loadScores();
		if (names.length != 0 && scores.length != 0)
			for (int i=0; i<10; i++)
			{
				append(Integer.toString(i + 1) + "." + names[i] + "-" + scores[i],null);
			}
		else append("Scores not available",null);
		display.setCurrent(this);
	}
	public void onResult(int newScore, String initials)
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					new ScoreSubmitForm("DRATATOR", Integer.toString(newScore), listener).submitScore(initials, "");
				}
				catch (IOException e)
				{}
			}
		}.start();
	}
	public void commandAction(Command command, Displayable displayable)
	{
		if (command == menuCommand)
		{
			listener.showMenu();
		}
		if (command == updateCommand)
		{
			new Thread()
			{
				public void run()
				{
					fetchScores();
				}
			}.start();
		}
	}

	private void loadScores()
	{
		for (int i=0; i<10; i++)
		{
			names[i] = HighScores.getName(i);
			scores[i] = Integer.toString(HighScores.getScore(i));
		}
	}

	private void saveScores()
	{
		for (int i=0; i<10; i++)
		{
			// Only slots with both fields set are stored; every slot is then cleared so the next
			// showScores reloads from HighScores.
			if (names[i] != null && scores[i] != null) HighScores.saveScore(i, Integer.parseInt(scores[i]), names[i]);
			names[i] = null;
			scores[i] = null;
		}
	}
	public void fetchScores()
	{
		scoreFetcher = new Top10Client("DRATATOR");
		int strlen = 0;
		try
		{
			String hslist[][] = scoreFetcher.fetchTop10();
			strlen = hslist.length;
			System.out.println("StrLen " + strlen);
			for (int i=0; i<strlen; i++)
			{
				names[i] = hslist[i][0];
				scores[i] = hslist[i][1];
			}
		}
		catch (IOException e)
		{}
		// Slots past the fetched count keep their previous values; an empty list or an IOException
		// leaves strlen at 0, so nothing is saved.
		if (strlen != 0)
			saveScores();
		scoreFetcher = null;
		listener.showMenu();
		listener.showScores();
	}
}
