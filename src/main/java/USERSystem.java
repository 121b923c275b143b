/*
 * Server client running on its own thread. Other threads only set flags or queue commands through
 * Zaloguj, Zapisz, AddRozkaz and SystemStop. Each pass of run picks one action in priority order:
 * stop, login, idle while unconnected, the next queued command, then a register read at most once
 * per second. Every exchange writes one serialized command and reads one reply on the same socket.
 * Read values go into per-controller arrays and are pushed to the parameter panels on the event
 * thread.
 */
import java.awt.Component;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import javax.swing.SwingUtilities;

//klient serwera FRISKO-ONLINE: polaczenie, logowanie, kolejka rozkazow, odczyt i zapis rejestrow
public class USERSystem implements Runnable {

	/**
	 * Registers 4000 to 4255; getValue subtracts REJ_POCZ, so register 4010 is index 10.
	 */
	public static final int REJ_POCZ=4000, REJ_ILOSC=256;	//blok rejestrow sterownika

	public class Sterownik {
		public String Typ=ApletUSER.TYP_APLIKACJI;
		public int RejestrStatusu;
		public int[] Rejestry=new int[REJ_ILOSC];
	}

	/**
	 * Fixed room for 16 controllers, filled in order by AddSterownik.
	 */
	public Sterownik[] STEROWNIKI=new Sterownik[16];
	public int LiczbaSterownikow=0;
	public ArrayList<APParUSER> PARAMETRY=new ArrayList<APParUSER>();
	public CachedRowSet GLOBAL_CRS;				//odpowiedz ostatniego zapytania DB
	public boolean CzekajPoZamknieciuPolaczenia=true;	//przed zamknieciem wyslij rozkazy z kolejki
	public boolean ZamknijPolaczenieTCP=false;		//koniec pracy watku
	public int UPRAWNIENIA=-1;	//100 admin, 10 serwis, 1 instalator, 0 uzytkownik, -1 brak

	private String[] Adresy;
	private int Port;
	private Socket Gniazdo;
	private ObjectOutputStream Wyjscie;
	private ObjectInputStream Wejscie;
	private LinkedList<USERRozkaz> Rozkazy=new LinkedList<USERRozkaz>();
	/**
	 * volatile because the event thread sets these and this loop reads them.
	 */
	private volatile boolean Logowanie=false, Stop=false;
	/**
	 * Zero forces a read on the next idle pass.
	 */
	private long OstatniOdczyt=0;

	public USERSystem(String[] adresy, int port) throws Exception {
		Adresy=adresy;
		Port=port;
		GLOBAL_CRS=RowSetProvider.newFactory().createCachedRowSet();
	}

	public int AddSterownik(int rejestrStatusu){
		Sterownik s=new Sterownik();
		s.RejestrStatusu=rejestrStatusu;
		STEROWNIKI[LiczbaSterownikow]=s;
		// The returned index is the controller number used by parameters and commands.
		return LiczbaSterownikow++;
	}

	//parametr liczbowy
	public int AddParametr(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, String jednostka, int rejestr, int min, int max, int format){
		PARAMETRY.add(new APParUSER(ster, serwis, edycja, opis, nazwa, jednostka, rejestr, min, max, format));
		// The returned index is what getParametr, setParametrHelp and setParametrStatus expect.
		return PARAMETRY.size()-1;
	}

	//parametr z lista wartosci
	public int AddParametr(int ster, boolean serwis, boolean edycja, boolean opis, String nazwa, int[] wartosci, String[] opisy, int rejestr){
		PARAMETRY.add(new APParUSER(ster, serwis, edycja, opis, nazwa, wartosci, opisy, rejestr));
		return PARAMETRY.size()-1;
	}

	public void setParametrHelp(int index, String pomoc){
		PARAMETRY.get(index).setToolTipText(pomoc);
	}

	public Component getParametr(int index){
		return PARAMETRY.get(index);
	}

	public int getValue(int ster, int rejestr){
		return STEROWNIKI[ster].Rejestry[rejestr-REJ_POCZ];
	}

	public void setParametrStatus(int index, boolean status){
		PARAMETRY.get(index).Status=status;
		PARAMETRY.get(index).Widocznosc();
	}

	/**
	 * The queue is shared between the event thread and this loop, so every access is synchronized.
	 */
	public synchronized void AddRozkaz(USERRozkaz rozkaz){
		Rozkazy.add(rozkaz);
	}

	public synchronized void ClearRozkaz(){
		Rozkazy.clear();
	}

	private synchronized USERRozkaz PobierzRozkaz(){
		return Rozkazy.poll();
	}

	public void Zapisz(int ster, int rejestr, int wartosc){
		USERRozkaz r=new USERRozkaz(ster, USERRozkaz.ZAPIS, 0, "");
		r.Rejestr=rejestr;
		r.Wartosc=wartosc;
		AddRozkaz(r);
	}

	//logowanie wykonuje watek systemu
	public void Zaloguj(){
		Logowanie=true;
	}

	//zamkniecie polaczenia, czekaj - do zamkniecia przez watek
	public void SystemStop(boolean czekaj){
		Stop=true;
		// Waits at most 100 × 50 ms = 5 s for the loop to clear Stop.
		for(int i=0; czekaj && Stop && i<100; i++) try{Thread.sleep(50);}catch(Exception e){}
	}

	public void run(){
		Thread.currentThread().setName("USERSystem");
		while(!ZamknijPolaczenieTCP){
			try{
				USERRozkaz r;
				// When CzekajPoZamknieciuPolaczenia is true, the disconnect waits until the queue
				// is empty so pending writes are sent.
				if(Stop && (!CzekajPoZamknieciuPolaczenia || Gniazdo==null || LiczbaRozkazow()==0)){
					Rozlacz();
					// Clearing Stop also ends the wait in SystemStop.
					Stop=false;
				}else if(Logowanie){
					// Cleared before connecting, so a failed attempt is not retried until
					// requested again.
					Logowanie=false;
					Polacz();
				}else if(Gniazdo==null) Thread.sleep(100);
				else if((r=PobierzRozkaz())!=null) Wykonaj(r);
				else if(System.currentTimeMillis()-OstatniOdczyt>=1000) Odczyt();
				else Thread.sleep(50);
			}catch(Exception ex){
				ApletUSER.log("USERSystem "+ex);
				// A lost connection is reported only when no shutdown was requested; the UI then
				// returns to the login form.
				if(Gniazdo!=null && !Stop && !ZamknijPolaczenieTCP){
					Status("Utracono połączenie z serwerem");
					SwingUtilities.invokeLater(new Runnable(){public void run(){JPanelLogowania.Zalogowano(false);}});
				}
				Rozlacz();
			}
		}
		Rozlacz();
		ApletUSER.log("USERSystem koniec");
	}

	private synchronized int LiczbaRozkazow(){
		return Rozkazy.size();
	}

	private void Polacz() throws Exception {
		Rozlacz();
		// Tries each address in turn with a 3 s timeout; the first that connects is used.
		for(String adres:Adresy){
			try{
				Gniazdo=new Socket();
				Gniazdo.connect(new InetSocketAddress(adres, Port), 3000);
				break;
			}catch(Exception e){Gniazdo=null;}
		}
		if(Gniazdo==null){
			Status("Brak połączenia z serwerem "+Adresy[0]+":"+Port);
			return;
		}
		// A reply that takes over 30 s throws, and run then disconnects.
		Gniazdo.setSoTimeout(30000);
		Wyjscie=new ObjectOutputStream(Gniazdo.getOutputStream());
		// The stream header is flushed before the input stream is created, because
		// ObjectInputStream's constructor blocks until it reads the peer's header.
		Wyjscie.flush();
		Wejscie=new ObjectInputStream(Gniazdo.getInputStream());
		USERRozkaz r=new USERRozkaz(0, USERRozkaz.LOGOWANIE, 0, ApletUSER.NazwaSterownika);
		r.Uzytkownik=ApletUSER.UzytkownikSterownika;
		r.Haslo=ApletUSER.HasloUzytkownika;
		r=Wyslij(r);
		// A negative status means refusal; otherwise the status is the rights level.
		if(r.Status<0){
			Rozlacz();
			Status("Odmowa dostępu: "+r.Blad);
			return;
		}
		UPRAWNIENIA=r.Status;
		SwingUtilities.invokeLater(new Runnable(){public void run(){
			for(APParUSER p:PARAMETRY) p.Widocznosc();
			JPanelLogowania.Zalogowano(true);
		}});
		// Clears old values so data from a previous session is not shown, and the first read
		// counts as a change.
		for(int i=0; i<LiczbaSterownikow; i++) STEROWNIKI[i].Rejestry=new int[REJ_ILOSC];
		Odczyt();
		Status("Zalogowano do sterownika "+ApletUSER.NazwaSterownika+" jako "+ApletUSER.UzytkownikSterownika);
		ApletUSER.OdczytListyTemperatur();
	}

	private void Rozlacz(){
		UPRAWNIENIA=-1;
		try{Gniazdo.close();}catch(Exception e){}
		Gniazdo=null;
	}

	private USERRozkaz Wyslij(USERRozkaz r) throws Exception {
		Wyjscie.writeObject(r);
		Wyjscie.flush();
		// reset drops the stream's cache of sent objects, so a reused object is sent again with
		// its current fields.
		Wyjscie.reset();
		return (USERRozkaz)Wejscie.readObject();
	}

	private void Wykonaj(USERRozkaz r) throws Exception {
		r=Wyslij(r);
		if(r.Status<0) Status("Błąd: "+r.Blad);
		else if(r.Typ==USERRozkaz.ZAPIS) OstatniOdczyt=0;	//odczytaj zaraz po zapisie
		else if(r.Typ==USERRozkaz.ZAPYTANIE_DB){
			GLOBAL_CRS=r.Wynik;
			ApletUSER.ObslugaFunkcjiDB(r.Funkcja);
		}
	}

	//odczyt wszystkich rejestrow sterownikow
	private void Odczyt() throws Exception {
		boolean zmiana=false;
		for(int i=0; i<LiczbaSterownikow; i++){
			USERRozkaz r=Wyslij(new USERRozkaz(i, USERRozkaz.ODCZYT, 0, ""));
			// A controller that fails keeps its previous values.
			if(r.Status<0) continue;
			// Any difference sets zmiana, which also triggers the component and program updates.
			zmiana|=!Arrays.equals(STEROWNIKI[i].Rejestry, r.Rejestry);
			STEROWNIKI[i].Rejestry=r.Rejestry;
		}
		OstatniOdczyt=System.currentTimeMillis();
		final boolean Zmiana=zmiana;
		SwingUtilities.invokeLater(new Runnable(){public void run(){
			// The Runnable runs later, so it skips the update if a stop or logout happened in
			// between.
			if(Stop || UPRAWNIENIA<0) return;	//po wylogowaniu
			for(APParUSER p:PARAMETRY) p.Odswiez(getValue(p.Sterownik, p.Rejestr));
			if(Zmiana){
				ApletUSER.AktualizacjaKomponentow();
				ApletUSER.AktualizacjaProgramow();
			}
			ApletUSER.AktualizacjaPaneli();
			ApletUSER.AktualizacjaWykresow(false);
			ApletUSER.DodatkoweRozkazy();
		}});
	}

	static void Status(final String tekst){
		// Queued onto the event thread because this is called from the client thread.
		SwingUtilities.invokeLater(new Runnable(){public void run(){ApletUSER.LabelStatus.setText(tekst);}});
	}
}
