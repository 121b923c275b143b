/*
 * Shared helpers for the UI tests: one temporary working directory per JVM, the client started on
 * the loopback address, the test server on port 9020, and actions run on the Swing thread. Czekaj
 * polls a condition every 50 ms, up to 200 times or about ten seconds, then flushes the event
 * queue and asserts the condition.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

//start aplikacji i serwera zastepczego, logowanie, oczekiwanie na stan okna
public class Aplikacja {

	static ApletUSER Aplet;
	static File Katalog;

	static void Start() throws Exception {
		// Created once and reused, so later Start calls share files such as stat.dat.
		if(Katalog==null) Katalog=Files.createTempDirectory("frisko").toFile();
		ApletUSER.KatalogRoboczy=Katalog+File.separator;
		StartAplikacji.main(new String[]{"127.0.0.1"});
		Aplet=(ApletUSER)ApletUSER.Frame.getContentPane().getComponent(0);
	}

	static void Serwer() throws Exception {
		// Starts only while Baza is null, so one server runs per JVM.
		if(SerwerFrisko.Baza==null) SerwerFrisko.Start(9020);
	}

	static void Zaloguj(String uzytkownik, String haslo) throws Exception {
		Zaloguj("MR208", uzytkownik, haslo);
	}

	static void Zaloguj(String sterownik, String uzytkownik, String haslo) throws Exception {
		EDT(() -> {
			JPanelLogowania l=ApletUSER.PanelLogowania;
			l.Sterownik.setText(sterownik);
			l.Uzytkownik.setText(uzytkownik);
			l.Haslo.setText(haslo);
			l.KL_ZALOGUJ.doClick();
		});
	}

	static void Wyloguj() throws Exception {
		EDT(() -> ApletUSER.PanelKlawiszy.KL_WYLOGUJ.doClick());
		Czekaj(() -> ApletUSER.SerwerMDB.UPRAWNIENIA<0 && ApletUSER.PanelLogowania.isVisible());
	}

	static void Czekaj(BooleanSupplier warunek) throws Exception {
		for(int i=0; i<200 && !warunek.getAsBoolean(); i++) Thread.sleep(50);
		// An empty Swing task lets pending UI updates finish before the final check.
		EDT(() -> {});
		assertTrue(warunek.getAsBoolean());
	}

	static void EDT(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static APParUSER Par(int index){
		return (APParUSER)ApletUSER.SerwerMDB.getParametr(index);
	}

	//zmiana rejestru w sterowniku
	static void Ustaw(int rejestr, int wartosc) throws Exception {
		SerwerFrisko.Sterownik("MR208").Zapis(rejestr, wartosc);
	}

	static int Liczba(String sql) throws Exception {
		// Holds the connection's lock while querying, as the test that inserts rows does.
		synchronized(SerwerFrisko.Baza){
			ResultSet rs=SerwerFrisko.Baza.createStatement().executeQuery(sql);
			rs.next();
			return rs.getInt(1);
		}
	}
}
