/*
 * Exercises panel 4, the daily program screen, as a regular user. Edits to interval hours must
 * stay with their own circuit and day, copying must land on another day, and out-of-range input
 * must leave the hours unchanged. Tests run in name order, and b relies on the edits made in a.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//programy dobowe: wybor obwodu i dnia, zmiana przedzialu, kopiowanie
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JProgramPanelTest extends Aplikacja {

	static JProgramPanel Programy;

	@BeforeClass
	public static void przygotuj() throws Exception {
		Serwer();
		Start();
		Zaloguj("jan", "jan123");
		Czekaj(() -> ApletUSER.Panele[0].isShowing());
		Programy=(JProgramPanel)ApletUSER.Panele[4];
		EDT(() -> Programy.KL_PARAM.doClick());
	}

	static void Wpisz(int parametr, String tekst) throws Exception {
		EDT(() -> {Par(parametr).Pole.setText(tekst); Par(parametr).Pole.postActionEvent();});
	}

	static void Wybierz(int parametr, int pozycja) throws Exception {
		EDT(() -> Par(parametr).Lista.setSelectedIndex(pozycja));
	}

	static void CzekajProgram(int... godziny) throws Exception {
		// Compares the whole hours array; the tests pass six values.
		Czekaj(() -> Arrays.equals(godziny, Programy.OknoProgramu.Godziny));
	}

	@Test
	public void a_zmianaPrzedzialuZostajePoZmianieDnia() throws Exception {
		Wpisz(ApletUSER.PROG_GODZ1, "5");
		Wpisz(ApletUSER.PROG_GODZ2, "9");
		Wpisz(ApletUSER.PROG_MIN2, "30");
		CzekajProgram(5, 9, 15, 22, 0, 0);
		Wybierz(ApletUSER.PROG_DZIEN, 1);
		// Day 1 keeps its own hours, so the values edited on day 0 must not carry over.
		CzekajProgram(6, 8, 15, 22, 0, 0);
		Wybierz(ApletUSER.PROG_OBW, 1);
		Wybierz(ApletUSER.PROG_DZIEN, 0);
		// Circuit 1 day 0 keeps its defaults, so the edits belong only to circuit 0.
		CzekajProgram(6, 8, 15, 22, 0, 0);
		Wybierz(ApletUSER.PROG_OBW, 0);
		CzekajProgram(5, 9, 15, 22, 0, 0);
		Czekaj(() -> Par(ApletUSER.PROG_MIN2).Pole.getText().equals("30"));
	}

	@Test
	public void b_kopiowaniePoniedzialkuNaPiatek() throws Exception {
		Wybierz(ApletUSER.PROG_COPY, 4);
		// After copying, the selector returns to its prompt.
		Czekaj(() -> "Wybierz dzień tygodnia".equals(Par(ApletUSER.PROG_COPY).Lista.getSelectedItem()));
		Wybierz(ApletUSER.PROG_DZIEN, 4);
		CzekajProgram(5, 9, 15, 22, 0, 0);
		Wpisz(ApletUSER.PROG_GODZ3, "25");
		assertEquals("Początek II przedziału - godziny: wartość poza zakresem 00 - 24", ApletUSER.LabelStatus.getText());
		Thread.sleep(1500);
		// An hour of 25 is refused, so Friday still holds the copied Monday values.
		assertArrayEquals(new int[]{5, 9, 15, 22, 0, 0}, Programy.OknoProgramu.Godziny);
	}
}
