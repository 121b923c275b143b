/*
 * Checks the failure list and the status panel as the service user. The setup starts the server
 * before the client, so the first login succeeds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

//odczyt awarii i odczyt statusu (uzytkownik serwisu)
public class AwarieStatusTest extends Aplikacja {

	@BeforeClass
	public static void przygotuj() throws Exception {
		Serwer();
		Start();
		Zaloguj("serwis", "serwis123");
		Czekaj(() -> ApletUSER.Panele[0].isShowing());
	}

	@Test
	public void odczytAwariiNajnowszaPierwsza() throws Exception {
		EDT(() -> ApletUSER.PanelAwarii.KL_PARAM.doClick());
		// There are four stored failures, and row 0 is the newest because the query sorts by time
		// descending.
		Czekaj(() -> ApletUSER.PanelAwarii.Model.getRowCount()==4);
		assertEquals("Za niska temperatura dolnego źródła", ApletUSER.PanelAwarii.Model.getValueAt(0, 1));
		assertEquals("Awaria czujnika temperatury zewnętrznej", ApletUSER.PanelAwarii.Model.getValueAt(3, 1));
	}

	//nazwa sterownika z apostrofem idzie do zapytania jako jego parametr
	@Test
	public void odczytAwariiSterownikaZApostrofem() throws Exception {
		synchronized(SerwerFrisko.Baza){
			// Adds a controller whose name holds an apostrophe, doubled inside the SQL literals.
			SerwerFrisko.Baza.createStatement().execute("INSERT INTO uzytkownicy VALUES('Dom O''Neill','serwis','serwis123',10);"
					+"INSERT INTO awarie_MR208_PCP VALUES('Dom O''Neill',CURRENT_TIMESTAMP,'Awaria sprężarki')");
		}
		Wyloguj();
		// The table must show exactly that controller's row, which shows that binding ? keeps the
		// quote intact.
		Zaloguj("Dom O'Neill", "serwis", "serwis123");
		Czekaj(() -> ApletUSER.Panele[0].isShowing());
		EDT(() -> ApletUSER.PanelAwarii.KL_PARAM.doClick());
		Czekaj(() -> ApletUSER.PanelAwarii.Model.getRowCount()==1 && "Awaria sprężarki".equals(ApletUSER.PanelAwarii.Model.getValueAt(0, 1)));
		// Logs back in to the usual controller so later tests see the original state.
		Wyloguj();
		Zaloguj("serwis", "serwis123");
		Czekaj(() -> ApletUSER.Panele[0].isShowing());
	}

	@Test
	public void odczytStatusuZZegaremSterownika() throws Exception {
		JOdczytuStatusPanel status=ApletUSER.PanelOdczytuStatusu;
		EDT(() -> status.KL_PARAM.doClick());
		Czekaj(() -> status.Wartosci[2].getText().equals("208"));
		// Name, type, software date and status are joined with spaces and checked in one
		// assertion.
		assertEquals("MR208 MR208_PCP 05.08.14 1", status.Wartosci[0].getText()+" "+status.Wartosci[1].getText()+" "+status.Wartosci[3].getText()+" "+status.Wartosci[4].getText());
		String zegar=status.Wartosci[5].getText();
		assertTrue(zegar.matches("(Poniedziałek|Wtorek|Środa|Czwartek|Piątek|Sobota|Niedziela) \\d\\d:\\d\\d:\\d\\d"));
		// The clock text must change, showing that the status keeps being refreshed.
		Czekaj(() -> !status.Wartosci[5].getText().equals(zegar));
	}
}
