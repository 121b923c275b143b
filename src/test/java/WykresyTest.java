import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.jfree.chart.plot.JThermometer;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

//wykresy dobowe, zapis CSV, srednie, odczyt zmian, termometry
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WykresyTest extends Aplikacja {

	static JWykresCzasowyPanel Wykresy;
	/**
	 * 24*3600*1000 = 86,400,000 ms; the L keeps the product long, so 30*DOBA does not overflow
	 * int.
	 */
	static final long DOBA=24*3600*1000L;

	@BeforeClass
	public static void przygotuj() throws Exception {
		Serwer();
		Start();
		Wykresy=ApletUSER.PanelWykresowCzasowych;
		// KL_PARAM must stay disabled until a login happens, which the next lines then wait for.
		assertTrue(!Wykresy.KL_PARAM.isEnabled());
		Zaloguj("jan", "jan123");
		// After login the button is enabled and 11 series checkboxes exist, the first being
		// rt_zew.
		Czekaj(() -> Wykresy.KL_PARAM.isEnabled() && Wykresy.Wybor.length==11);
		assertEquals("rt_zew", Wykresy.Wybor[0].getText());
	}

	@Test
	public void a_wykresWczorajOdznaczenieDzienBezDanych() throws Exception {
		EDT(() -> {Wykresy.KL_PARAM.doClick(); Wykresy.Data.setValue(new Date(System.currentTimeMillis()-DOBA));});
		// Yesterday's data must give 11 series of 144 points each before the values are checked.
		Czekaj(() -> Wykresy.Dane.getSeriesCount()==11 && Wykresy.Dane.getSeries(0).getItemCount()==144);
		// The delta of 0.85 accepts any first rt_wew value from 20.35 to 22.05.
		assertEquals(21.2, Wykresy.Dane.getSeries("rt_wew").getValue(0).doubleValue(), 0.85);
		// Clicking the rt_zew checkbox deselects it, which drops that series and leaves 10.
		EDT(() -> Wykresy.Wybor[0].doClick());
		assertEquals(10, Wykresy.Dane.getSeriesCount());
		assertEquals(-1, Wykresy.Dane.getSeriesIndex("rt_zew"));
		// A date 30 days back has no data, so the status text and an empty first series are
		// expected.
		EDT(() -> Wykresy.Data.setValue(new Date(System.currentTimeMillis()-30*DOBA)));
		Czekaj(() -> ApletUSER.LabelStatus.getText().startsWith("Brak danych z dnia") && Wykresy.Dane.getSeries(0).getItemCount()==0);
	}

	@Test
	public void b_zapisCSV() throws Exception {
		File plik=new File(Katalog, "wykres.csv");
		EDT(() -> Wykresy.Data.setValue(new Date(System.currentTimeMillis()-DOBA)));
		// The click runs off the EDT and the test thread, because it opens OknoPliku, which may
		// block until the dialog closes.
		new Thread(() -> Wykresy.KL_CSV.doClick()).start();
		Czekaj(() -> Wykresy.OknoPliku.isShowing());
		EDT(() -> {Wykresy.OknoPliku.setSelectedFile(plik); Wykresy.OknoPliku.approveSelection();});
		Czekaj(() -> plik.exists() && ApletUSER.LabelStatus.getText().startsWith("Zapisano 144 wierszy"));
		List<String> linie=Files.readAllLines(plik.toPath());
		// 145 lines are one header plus the 144 rows reported in the status.
		assertEquals(145, linie.size());
		assertTrue(linie.get(0).startsWith("rt_zew;rt_wew;") && linie.get(0).endsWith(";czas"));
		// 12 fields per row are the 11 series plus the trailing czas column.
		assertEquals(12, linie.get(1).split(";").length);
	}

	@Test
	public void c_panelSrednich() throws Exception {
		ApletUSER.InitPanelWykresowSrednich(12);
		JWykresSrednichPanel srednie=ApletUSER.PanelWykresowSrednich;
		assertTrue(srednie.KL_PARAM.isEnabled() && srednie.KL_PARAM.isVisible());
		EDT(() -> srednie.KL_PARAM.doClick());
		Czekaj(() -> srednie.Dane.getColumnCount()>0 && srednie.Dane.getRowKey(0).equals("rt_zew"));
		// The delta of 6.1 accepts a first average from -8.6 to 3.6.
		assertEquals(-2.5, srednie.Dane.getValue(0, 0).doubleValue(), 6.1);
	}

	@Test
	public void d_panelZmianParametrow() throws Exception {
		ApletUSER.InitPanelZmianyParametrow(13);
		// postActionEvent fires the field's action as Enter would. The typed 19 is expected to
		// reach register 4129 as 190.
		EDT(() -> {Par(ApletUSER.PARCO_TEKO).Pole.setText("19"); Par(ApletUSER.PARCO_TEKO).Pole.postActionEvent();});
		Czekaj(() -> ApletUSER.SerwerMDB.getValue(0, 4129)==190);
		EDT(() -> ApletUSER.Panele[13].KL_PARAM.doClick());
		JZmianyParametrowPanel zmiany=ApletUSER.PanelZmianyParametrow;
		Czekaj(() -> zmiany.Model.getRowCount()==1);
		// Column 1 holds the user, column 2 the parameter name and column 3 the raw stored value.
		assertEquals("jan", zmiany.Model.getValueAt(0, 1));
		assertEquals("PARCO_TEKO", zmiany.Model.getValueAt(0, 2));
		assertEquals("190", zmiany.Model.getValueAt(0, 3));
	}

	@Test
	public void e_panelTermometrow() throws Exception {
		ApletUSER.InitPanelTermometrow();
		JParamPanel termometry=ApletUSER.Panele[11];
		EDT(() -> termometry.KL_PARAM.doClick());
		assertTrue(termometry instanceof JWykresPanel && termometry.isShowing());
		// Kolumna1 must hold a JThermometer, and Kolumna3 must have a visible first component.
		assertTrue(termometry.Kolumna1.getComponent(0) instanceof JThermometer && termometry.Kolumna3.getComponent(0).isShowing());
	}
}
