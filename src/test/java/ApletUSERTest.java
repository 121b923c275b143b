/*
 * Runs the whole client against the local test server, with tests executed in name order. Each
 * test depends on the state left by the one before: start, failed and successful logins, display
 * formats, sending edits, rejected input, layout switches driven by registers, permissions and
 * shutdown. The server is started only inside test b, so test a sees the client with no
 * connection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//start, logowanie, odczyt, zmiana, uprawnienia, konfiguracja, wylogowanie, zamkniecie
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ApletUSERTest extends Aplikacja {

	@BeforeClass
	public static void przygotuj() throws Exception {
		Start();
	}

	@Test
	public void a_startPokazujeLogowanieBezPaneli() throws Exception {
		assertEquals(ApletUSER.TYTYL, ApletUSER.Frame.getTitle());
		assertTrue(ApletUSER.PanelLogowania.isShowing() && ApletUSER.PanelKlawiszy.isShowing() && ApletUSER.PanelStatusu.isShowing());
		assertFalse(ApletUSER.PanelGlowny.isVisible());
		// No panel button may be visible before login.
		for(JParamPanel p:ApletUSER.Panele) assertTrue(p==null || !p.KL_PARAM.isVisible());
	}

	@Test
	public void b_bezSerweraKomunikatPotemLogowanie() throws Exception {
		Zaloguj("jan", "jan123");
		// The first login has no server to reach; the same credentials succeed after Serwer starts
		// it.
		Czekaj(() -> ApletUSER.LabelStatus.getText().startsWith("Brak połączenia z serwerem"));
		Serwer();
		Zaloguj("jan", "zle");
		Czekaj(() -> ApletUSER.LabelStatus.getText().startsWith("Odmowa dostępu"));
		Zaloguj("", "jan123");
		Czekaj(() -> ApletUSER.LabelStatus.getText().startsWith("Wpisz"));
		assertFalse(ApletUSER.PanelGlowny.isVisible());
		Zaloguj("jan", "jan123");
		// Success is judged by panel 0 showing and a first value arriving with one decimal.
		Czekaj(() -> ApletUSER.Panele[0].isShowing() && Par(ApletUSER.RT_WEW).Pole.getText().equals("21.5"));
		assertFalse(ApletUSER.PanelLogowania.isVisible());
	}

	@Test
	public void c_odczytWFormacieIZmianyZeSterownika() throws Exception {
		assertEquals("Załączona", Par(ApletUSER.WY_PDZ).Pole.getText());
		assertEquals("05", Par(ApletUSER.PARTAR_CZASTAR_GODZ).Pole.getText());
		// Writes a raw register on the controller side; -123 must appear as -12.3, in tenths with
		// its sign.
		Ustaw(4064, -123);
		Czekaj(() -> Par(ApletUSER.RT_ZEW).Pole.getText().equals("-12.3"));
	}

	@Test
	public void d_zmianaWysylaIZostaje() throws Exception {
		APParUSER tkmf=Par(ApletUSER.PARCO_TKMF);
		// A comma decimal is accepted: the register receives 225, and the field shows the dot
		// form.
		EDT(() -> {tkmf.Pole.setText("22,5"); tkmf.Pole.postActionEvent();});
		Czekaj(() -> ApletUSER.SerwerMDB.getValue(0, 4130)==225 && tkmf.Pole.getText().equals("22.5"));
		// Exactly one change row for this user and value shows that the edit was logged once.
		assertEquals(1, Liczba("SELECT COUNT(*) FROM zmiany_MR208_PCP WHERE uzytkownik='jan' AND rejestr=4130 AND wartosc=225"));
		EDT(() -> Par(ApletUSER.PAR_PRG).Lista.setSelectedIndex(2));
		Czekaj(() -> ApletUSER.SerwerMDB.getValue(0, 4123)==2);
	}

	@Test
	public void e_wartoscPozaZakresemLubNieLiczbaNieWysylana() throws Exception {
		APParUSER tkmf=Par(ApletUSER.PARCO_TKMF);
		int zmiany=Liczba("SELECT COUNT(*) FROM zmiany_MR208_PCP");
		EDT(() -> {tkmf.Pole.setText("35.1"); tkmf.Pole.postActionEvent();});
		assertEquals("Temp. komfortowa: wartość poza zakresem 5.0 - 35.0", ApletUSER.LabelStatus.getText());
		EDT(() -> {tkmf.Pole.setText("abc"); tkmf.Pole.postActionEvent();});
		assertTrue(ApletUSER.LabelStatus.getText().endsWith("nie jest liczbą"));
		// Gives any wrongly sent change time to reach the database before the counts are compared.
		Thread.sleep(1500);
		assertEquals(zmiany, Liczba("SELECT COUNT(*) FROM zmiany_MR208_PCP"));
		assertEquals("22.5", tkmf.Pole.getText());
	}

	@Test
	public void f_konfiguracjaUkladuIProgramu() throws Exception {
		Ustaw(4212, 0);
		// Register 4212 decides whether panel 3 and one parameter are offered: 0 hides them and 3
		// shows them.
		Czekaj(() -> !ApletUSER.Panele[3].KL_PARAM.isVisible() && !Par(ApletUSER.RT_CWU_G).isVisible());
		Ustaw(4212, 3);
		Czekaj(() -> ApletUSER.Panele[3].KL_PARAM.isVisible() && Par(ApletUSER.RT_CWU_G).isVisible());
		Ustaw(4123, 0);
		// Register 4123 switches which of two parameters is visible.
		Czekaj(() -> Par(ApletUSER.PAR_DNI).isVisible() && !Par(ApletUSER.PAR_GODZIN).isVisible());
		Ustaw(4123, 2);
		Czekaj(() -> !Par(ApletUSER.PAR_DNI).isVisible() && Par(ApletUSER.PAR_GODZIN).isVisible());
	}

	@Test
	public void g_uprawnieniaPoWylogowaniu() throws Exception {
		// The regular user must not see panels 6 and 10 or this parameter.
		assertFalse(ApletUSER.Panele[6].KL_PARAM.isVisible() || ApletUSER.Panele[10].KL_PARAM.isVisible());
		assertFalse(Par(ApletUSER.PARCO_REGPOK).isVisible());
		Wyloguj();
		assertFalse(ApletUSER.PanelGlowny.isVisible());
		Zaloguj("serwis", "serwis123");
		// The service user gets permission level 10 and all 12 panel buttons.
		Czekaj(() -> ApletUSER.SerwerMDB.UPRAWNIENIA==10 && ApletUSER.Panele[0].isShowing());
		for(int i=0; i<12; i++) assertTrue(ApletUSER.Panele[i].KL_PARAM.isVisible());
		assertTrue(Par(ApletUSER.PARCO_REGPOK).isVisible());
	}

	@Test
	public void z_zamkniecieKonczyPolaczenieIZapisujeStatus() throws Exception {
		Aplet.stop();
		Aplet.destroy();
		// Shutdown is complete when no thread named USERSystem remains and stat.dat exists in the
		// working directory.
		Czekaj(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("USERSystem")));
		assertTrue(new File(Katalog, "stat.dat").exists());
	}
}
