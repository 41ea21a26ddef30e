/*
 * Gates the game behind a purchase lock kept in two record stores. On each start, proccess reads
 * the lock state: "true" starts the game through MidletBase.startApp, and "Connect" with a stored
 * lock code shows the key entry form. Any other state writes "NotConnect", generates and stores a
 * new lock code and shows a welcome form. The connect command hands the static lockCode to a
 * connect object, proccessMsg maps reply strings to states, and entered keys are checked against a
 * value derived from lockCode. Each record store operation reopens rs, and writeRecord closes it.
 */
package DrataTor;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class lock_gprs
    extends MidletBase
    implements CommandListener {
  public static Display m_display;
  private Form fmMain;
  private Command cmdExit;
  private Command cmdUnlock;
  private Command cmdConnect;
  private TextField tfUnlockKey;

  /**
   * Prefix of every generated lock code; proccess appends three time digits before convertCode
   * scrambles it.
   */
  private final static String CONST_LOCKID = "208";
  private final static String CONST_APPNAME = "Dratator";
  private final static String CONST_SERVICE_NUMBER = "3846";

  //database steps
  private static String lockCode;
  private static String generatedLockCode;
  private static String unlockCode;
  /**
   * Names of the two record stores: one holds the lock state text ("true", "Connect" or
   * "NotConnect"), the other the current lock code.
   */
  private static String rms_isUnlock = "rms_isUnlock";
  private static String rms_lockCode = "rms_lockCode";
  private RecordStore rs;

  /**
   * Set once the game is started; from then on commandAction ignores every command.
   */
  private boolean unlock = false;
  private int digit;

  //Functions
  //Init Form
  private void initScreen()
  {
     // Creates the form with only an exit command and makes it current; proccess calls this before
     // any locked screen is built.
     m_display = Display.getDisplay(this);
     fmMain = new Form(" ORNEK MARKET ");
     cmdExit = new Command("CIKIS", Command.EXIT, 0);
     fmMain.addCommand(cmdExit);
     fmMain.setCommandListener(this);
     m_display.setCurrent(fmMain);
  }
  //Convert Lock Code
  private String convertCode(String pOld)
  {
     // Splits the input into a leading part and its last three digits, which give step3, step2 and
     // step (the last). Each leading digit is shifted modulo 10 by the step aligned with it from
     // the right, step is prefixed, and the final digit is replaced by the digit sum modulo 10.
     // Example: "208123" gives steps 1, 2, 3 and shifted digits 3, 2, 1, so "3321123", trimmed to
     // "332112", sum 12, result "3321122".
     String preCode = "";
     try
     {
        int preCodeLen = pOld.length() - 3;
        String firstCode = pOld.substring(0, preCodeLen);
        String mainCode = pOld.substring(preCodeLen);
        int step = Integer.parseInt(mainCode.substring(mainCode.length() - 1));
        int step2 = Integer.parseInt(mainCode.substring(mainCode.length() - 2,
            mainCode.length() - 1));
        int step3 = Integer.parseInt(mainCode.substring(mainCode.length() - 3,
            mainCode.length() - 2));
        int lengthPre = firstCode.length();
        if (lengthPre == 1) {
           int firstNum = Integer.parseInt(firstCode);
           firstNum = ( (firstNum + step) % 10);
           preCode = preCode + step + firstNum + mainCode;
        }
        else if (lengthPre == 2) {
           int firstNum = Integer.parseInt(firstCode.substring(0, 1));
           int secondNum = Integer.parseInt(firstCode.substring(1));

           firstNum = ( (firstNum + step2) % 10);
           secondNum = ( (secondNum + step) % 10);
           preCode = preCode + step + firstNum + secondNum + mainCode;
        }
        else if (lengthPre == 3) {
           int firstNum = Integer.parseInt(firstCode.substring(0, 1));
           int secondNum = Integer.parseInt(firstCode.substring(1, 2));
           int thirdNum = Integer.parseInt(firstCode.substring(2));

           firstNum = ( (firstNum + step3) % 10);
           secondNum = ( (secondNum + step2) % 10);
           thirdNum = ( (thirdNum + step) % 10);
           preCode = preCode + step + firstNum + secondNum + thirdNum + mainCode;
        }
        // A leading part of zero or more than three digits leaves preCode empty, so this substring
        // throws and the catch returns an empty string.
        preCode = preCode.substring(0, preCode.length() - 1); //cut last digit
        //sum of codes
        int newLast = 0;
        for (int i = 0; i < preCode.length(); i++) {
           newLast = newLast + Integer.parseInt("" + preCode.charAt(i));
        }
        newLast = newLast % 10;
        preCode = preCode + newLast;
        return preCode;
     }

     catch (Exception e)
     {
        return preCode;
     }
  }
  //Function check unlock code
  private boolean checkUnlockCode(String c)
  {
     try{
        // The expected key is (lock code × 10421 + 1) kept to as many low digits as the lock code
        // has; non-numeric input, a non-numeric lock code or a missing lock code gives false.
        int inputCode = Integer.parseInt(c);
        String _orjCode = lockCode;
        int len = _orjCode.length();
        int _multi = 1;
        for (int j = 0; j < len; j++)
        {
           _multi = _multi * 10;
        }
        if ( ( (Long.parseLong(_orjCode) * 10421 + 1) % _multi) ==inputCode){
           return true;
        }
        return false;
     }
     catch (Exception e)
     {
        return false;
     }
  }
  //Procescc
  private void proccess()
  {

     try
     {
         //RMS LOCK
        openRecStore(rms_isUnlock);
        String rmsContant  = readRecord();

        // A newly created store reads as an empty string, which falls through to the locked
        // branch.
        if (rmsContant.equals("true")) //unlocked
        {
           unlock = true;
           super.startApp();
        }
        else { //connect or notconnect
           //custom screen
           initScreen();

          openRecStore(rms_lockCode);
          lockCode = readRecord();
          // A prior "Connect" reply with a stored code goes straight to key entry; any other state
          // records "NotConnect" and issues a fresh lock code.
          if (rmsContant.equals("Connect") && lockCode.length() > 0)
          {
             buildScreen(false);

          }
          else{
            //write lock code
            try {
               openRecStore(rms_isUnlock);
               writeRecord("NotConnect");
            }
            catch (Exception writeisunlock) {}

            // Lock id plus the last three digits of the current time, so each reset yields a
            // different code.
            lockCode = convertCode(CONST_LOCKID + getMilliSecond(3));
            try {
               openRecStore(rms_lockCode);
               writeRecord(lockCode);
            }
            catch (Exception writelockcode) {}

            while (fmMain.size() > 0) {
               fmMain.delete(0);
            }
            fmMain.append(CONST_APPNAME);
            cmdConnect = new Command("DEVAM", Command.SCREEN, 1);
            fmMain.append("Hosgeldiniz.");
            fmMain.append("\nOyununuz, Ornek Market Kilidi ile korunmaktadir. Satin almak icin lutfen DEVAM a tiklayin.");
            fmMain.append("\nDetayli bilgi: www.ornekmarket.example");


            fmMain.addCommand(cmdExit);
            fmMain.addCommand(cmdConnect);
          }

        }
     }
     catch (Exception e)
     {
        System.out.println(e.getMessage());
     }
  }

  //Get maxi Second
  private String getMilliSecond(int numberMax)
  {
     String mSecond = "";
     // Returns the last numberMax digits of the current time in milliseconds; a time ending in 123
     // with numberMax 3 gives "123".
     String setDate = Long.toString(new Date().getTime());
     return setDate.substring(setDate.length() - numberMax);

  }
  //Connect screen
  private void buildConnectingScreen()
  {
     // Shown while the connect request runs; it adds no commands, so the commands already on the
     // form stay.
     while (fmMain.size() > 0) {
        fmMain.delete(0);
     }
     fmMain.append(CONST_APPNAME);
     fmMain.append("\nOyununuzun kurulum islemleri gerceklestiriliyor.\n");
     fmMain.append("\nLutfen bekleyin...");
  }
  //tekrar dene screen
  private void buildScreen(boolean isTekrarDene)
  {
     // Each command is removed and recreated, so commandAction, which compares by identity, sees
     // the new objects; a failed removal is ignored.
     while (fmMain.size() > 0) {
        fmMain.delete(0);
     }
     //void Commands
     try
     {
        fmMain.removeCommand(cmdUnlock);
     }
     catch (Exception exVoidConnect) {}
     try
     {
        fmMain.removeCommand(cmdConnect);
     }
     catch (Exception exVoid1) {}
     try
     {
        fmMain.removeCommand(cmdExit);
     }
     catch (Exception exVoidConnect) {}

     // True after a rejected key: the form shows an error and the unlock command is relabelled for
     // a retry.
     if (isTekrarDene == true)
     {
        fmMain.append("Hatali Sifre!\nLutfen tekrar deneyin.\n");
        cmdUnlock = new Command("Tekrar dene", Command.SCREEN, 0);
     }
     else{
        fmMain.append("Sifreniz, oyunun ucretlendirilecegi SMS ile size ulastirilacaktir. Lutfen sifrenizi girerek islemlerinizi tamamlayin.");
        cmdUnlock = new Command("Devam", Command.SCREEN, 0);
     }
     // Numeric field of up to ten characters; its text is read back in commandAction.
     tfUnlockKey = new TextField("Sifre : ", "", 10, TextField.NUMERIC);
     fmMain.append(tfUnlockKey);
     cmdConnect = new Command("Yeni sifre al", Command.SCREEN, 1);
     cmdExit = new Command("CIKIS", Command.SCREEN, 2);
     fmMain.addCommand(cmdUnlock);
     fmMain.addCommand(cmdConnect);
     fmMain.addCommand(cmdExit);
  }
  //Process response message
  public void proccessMsg(String msg)
  {
     // The reply selects the state: "true" records the unlock and starts the game, "false" records
     // "Connect" and asks for the key, and anything else records "NotConnect" and shows the error
     // screen.
     if(msg.equals("true"))
     {
       try
       {
         //write is unlock TRUE to database
                openRecStore(rms_isUnlock);
                writeRecord("true");
             }
            catch (Exception writeisunlock) {}
        unlock = true;
        try
        {
           super.startApp();
        }
        catch (Exception startup) {
        }
     }else if(msg.equals("false")){
         //write is unlock CONNECT to database
        try {
           openRecStore(rms_isUnlock);
           writeRecord("Connect");
        }
        catch (Exception writeisunlock) {}
        buildScreen(false);
     }
     else{
         //write is unlock NotConnect
        try {
           openRecStore(rms_isUnlock);
           writeRecord("NotConnect");
        }
        catch (Exception writeisunlock) {}

        errorScreen();

     }
  }

  //Start App Of Midlet
  public void startApp()
  {
     // Every start, including a resume after pauseApp, runs the lock check, which starts the game
     // through MidletBase once it is unlocked.
     proccess();
  }

  public void pauseApp()
  {
     try
     {
        super.pauseApp();
     }
     catch (Exception e) {}

  }

  public void destroyApp(boolean unconditional)
  {
     try
     {
        super.destroyApp(unconditional);
     }
     catch (Exception e) {}
  }

  public void exitMidlet()
  {
     // Lets MidletBase clean up before the application manager is told the MIDlet has ended.
     destroyApp(true);
     notifyDestroyed();
  }

  //*****************************************************************************************************************************************
  //Event Methods
  //*****************************************************************************************************************************************
  //Listener
  public void commandAction(Command c, Displayable d)
  {
     if (unlock == true) //unlock
     {
        return;
     }
     if (c == cmdExit)
     {
        exitMidlet();

     }
     else if (c == cmdUnlock) //unlock
     {
        // A correct key persists "true" so later launches skip the lock; a wrong one rebuilds the
        // form in retry mode.
        unlockCode = tfUnlockKey.getString();

        //code secureecode
        if(checkUnlockCode(unlockCode)){
           try
           {
              openRecStore(rms_isUnlock);
              writeRecord("true");
           }
           catch (Exception writeisunlock) {}
           //run app
           unlock = true;
           try
           {
              super.startApp();
           }
           catch (Exception startup) {
           }
        }else{
           buildScreen(true);
        }

     }
     else if (c == cmdConnect) //create new secure code
     {
        // Shows the waiting text and hands this MIDlet and the current lock code to a new connect
        // object.
        buildConnectingScreen();
        new connect(this, lockCode);
     }
  }
  //Error screen

  public void errorScreen(){
     // Replaces cmdConnect with a retry command; because commandAction compares against the field,
     // the retry still runs the connect branch.
     while (fmMain.size() > 0) {
        fmMain.delete(0);
     }
     fmMain.append(CONST_APPNAME);
     fmMain.append("\nBaglanti Hatasi!\n");
     fmMain.append("\nGPRS baglanti ve ayarlarinizi kontrol ederek tekrar deneyin.");

     try
     {
        fmMain.removeCommand(cmdConnect);
     }
     catch (Exception excmdConnect) {}

     cmdConnect = new Command("Tekrar dene", Command.SCREEN, 1);
     fmMain.addCommand(cmdConnect);
  }

  //***************************************************************************************************************************************************
  //Database Process
  //***************************************************************************************************************************************************
  private void openRecStore(String recStoreName)
  {
     try
     {
        // Creates the store if it is missing; the opened store stays in rs for the next read or
        // write.
        rs = RecordStore.openRecordStore(recStoreName, true);
     }
     catch (Exception e) {}
  }

  private boolean writeRecord(String str) throws Exception
  {
     boolean recordWritten = true;
     byte[] rec = str.getBytes();
     // Keeps a single record: record 1 is overwritten when present, otherwise a record is added;
     // the store is closed afterwards, and errors go to the caller.
     if (rs.getNumRecords() > 0)
     {
        rs.setRecord(1, rec, 0, rec.length);
     }
     else
     {
        rs.addRecord(rec, 0, rec.length);
     }
     closeRecords();
     return recordWritten;
  }

  private String readRecord() throws Exception
  {
     String tmpStr = "";
     byte[] recData = new byte[100];
     int len = 0;

     // Concatenates every record in order, each read into a 100-byte buffer; an empty store gives
     // an empty string.
     if (rs.getNumRecords() > 0)
     {
        for (int i = 1; i <= rs.getNumRecords(); i++)
        {
           len = rs.getRecord(i, recData, 0);
           tmpStr = tmpStr + new String(recData, 0, len);
        }
        return tmpStr;
     }
     closeRecords();
     return tmpStr;
  }

  private void closeRecords()
  {
     try
     {
        // Errors while closing are ignored.
        rs.closeRecordStore();
     }
     catch (Exception e) {}
  }
}
