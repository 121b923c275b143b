/*
 * Draws one day of archived temperatures as time series, with one check box per series, and can
 * write the same day's rows to a CSV file. LiczbaWczytanychTemperatur and
 * TemperaturyWykresowCzasowych must be filled, and Opis called, before any query is sent; while
 * the count is zero, Aktualizacja returns at once. Changing the day, pressing refresh or showing
 * the panel leads to Zapytanie, which queues a request. Its reply is handled by AktualizacjaDB for
 * function 201 or by ZapisCSV_DB for function 207. The chosen day is shared through
 * ApletUSER.DataWykresu.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

//wykresy dobowe temperatur archiwizowanych, zapis do CSV
public class JWykresCzasowyPanel extends JParamPanel {

	public int LiczbaWczytanychTemperatur=0;
	/**
	 * Pasted straight after SELECT, so it is either empty or ends with a comma before czas; for
	 * example t1,t2, yields SELECT t1,t2,czas.
	 */
	public String TemperaturyWykresowCzasowych="";	//nazwy kolumn archiwum, kazda z przecinkiem
	public JFileChooser OknoPliku=new JFileChooser();
	public JCheckBox[] Wybor=new JCheckBox[0];
	public TimeSeriesCollection Dane=new TimeSeriesCollection();
	public JSpinner Data=new JSpinner(new SpinnerDateModel());
	public JButton KL_CSV=new JButton("Zapisz CSV");
	/**
	 * Index i pairs with Wybor[i], and the array is replaced as a whole only on the Swing thread.
	 */
	private TimeSeries[] Serie=new TimeSeries[0];
	private JPanel PanelWyboru=new JPanel(new GridLayout(0, 1));
	private String DzienWykresu="";		//dzien ostatniego zapytania
	static SimpleDateFormat FORMAT_DNIA=new SimpleDateFormat("yyyy-MM-dd");

	public JWykresCzasowyPanel(int numer, boolean serwis, boolean kolumny, String nazwa){
		super(numer, serwis, kolumny, nazwa);
		KL_PARAM.setEnabled(false);	//do odczytu listy temperatur
		setLayout(new BorderLayout());
		// Resets the shared chart day to today each time this panel is built.
		ApletUSER.DataWykresu=new Date();
		Data.setEditor(new JSpinner.DateEditor(Data, "yyyy-MM-dd"));
		Data.setValue(ApletUSER.DataWykresu);
		Data.addChangeListener(e -> {
			ApletUSER.DataWykresu=(Date)Data.getValue();
			Aktualizacja(false);
		});
		JButton KL_ODSWIEZ=new JButton("Odśwież");
		KL_ODSWIEZ.addActionListener(e -> Aktualizacja(true));
		KL_CSV.addActionListener(e -> {
			// The query is sent only when a file was approved, and the same day's columns come
			// back under function 207.
			if(OknoPliku.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) Zapytanie(207);
		});
		JPanel gora=new JPanel();
		gora.setBackground(ApletUSER.KOLOR_TLA);
		gora.add(new JLabel("Dzień:"));
		gora.add(Data);
		gora.add(KL_ODSWIEZ);
		gora.add(KL_CSV);
		add(gora, BorderLayout.NORTH);
		PanelWyboru.setBackground(ApletUSER.KOLOR_TLA);
		add(PanelWyboru, BorderLayout.WEST);
		add(new ChartPanel(ChartFactory.createTimeSeriesChart(null, "Czas", "°C", Dane, true, true, false)), BorderLayout.CENTER);
	}

	//pola wyboru temperatur po odczycie listy
	public void Opis(){
		SwingUtilities.invokeLater(() -> {
			PanelWyboru.removeAll();
			Wybor=new JCheckBox[LiczbaWczytanychTemperatur];
			for(int i=0; i<Wybor.length; i++){
				Wybor[i]=new JCheckBox(ApletUSER.GetNazwaTemperatury2(i), true);
				Wybor[i].setBackground(ApletUSER.KOLOR_TLA);
				Wybor[i].addActionListener(e -> Rysuj());
				PanelWyboru.add(Wybor[i]);
			}
			PanelWyboru.revalidate();
			ApletUSER.LabelStatus.setText("Wczytano listę temperatur archiwum: "+Wybor.length);
		});
	}

	private void Rysuj(){
		Dane.removeAllSeries();
		// Bounded by both arrays because the list and the series are refreshed separately; a box
		// with no series yet is skipped.
		for(int i=0; i<Serie.length && i<Wybor.length; i++) if(Wybor[i].isSelected()) Dane.addSeries(Serie[i]);
	}

	protected void Pokazano(){
		Aktualizacja(true);
	}

	//Odswiez - pytaj zawsze, inaczej tylko po zmianie dnia
	public void Aktualizacja(boolean Odswiez){
		String dzien=FORMAT_DNIA.format(ApletUSER.DataWykresu);
		// A non-forced call on the same calendar day, or any call before the list is loaded, sends
		// nothing.
		if((!Odswiez && dzien.equals(DzienWykresu)) || LiczbaWczytanychTemperatur==0) return;
		DzienWykresu=dzien;
		Calendar c=Calendar.getInstance();
		c.setTime(ApletUSER.DataWykresu);
		// Calendar months are zero-based, hence the +1, so March is stored as 3.
		ApletUSER.kopia_dzien=c.get(Calendar.DAY_OF_MONTH);
		ApletUSER.kopia_miesiac=c.get(Calendar.MONTH)+1;
		ApletUSER.kopia_rok=c.get(Calendar.YEAR);
		Zapytanie(201);
	}

	private void Zapytanie(int funkcja){
		Calendar c=Calendar.getInstance();
		c.setTime(ApletUSER.DataWykresu);
		// The upper bound is the next midnight, which selects rows from the day's start up to but
		// not including the following day.
		c.add(Calendar.DAY_OF_MONTH, 1);
		ApletUSER.LabelStatus.setText("Odczyt archiwum z dnia "+FORMAT_DNIA.format(ApletUSER.DataWykresu)+"...");
		ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, USERRozkaz.ZAPYTANIE_DB, funkcja,
				"SELECT "+TemperaturyWykresowCzasowych+"czas FROM archiwum_"+Typ()
				+" WHERE sterownik=? AND czas>='"+FORMAT_DNIA.format(ApletUSER.DataWykresu)
				+"' AND czas<'"+FORMAT_DNIA.format(c.getTime())+"' ORDER BY czas", ApletUSER.NazwaSterownika));
	}

	public boolean AktualizacjaDB() throws Exception {
		CachedRowSet crs=ApletUSER.SerwerMDB.GLOBAL_CRS;
		// The series count follows the loaded list, so reply column i+1 is series i and the
		// timestamp is in column count+1.
		final TimeSeries[] serie=new TimeSeries[LiczbaWczytanychTemperatur];
		for(int i=0; i<serie.length; i++) serie[i]=new TimeSeries(ApletUSER.GetNazwaTemperatury2(i));
		int wiersze=0;
		while(crs.next()){
			Second s=new Second(crs.getTimestamp(serie.length+1));
			for(int i=0; i<serie.length; i++){
				int t=crs.getInt(i+1);
				// A SQL NULL skips the point instead of drawing 0; 215 plots as 21.5, and a
				// repeated second overwrites the earlier value.
				if(!crs.wasNull()) serie[i].addOrUpdate(s, t/10.0);	//dziesiate czesci stopnia
			}
			wiersze++;
		}
		crs.close();
		final String status=wiersze==0 ? "Brak danych z dnia "+DzienWykresu : "Wykres z dnia "+DzienWykresu+": "+wiersze+" odczytów";
		SwingUtilities.invokeLater(() -> {
			Serie=serie;
			Rysuj();
			ApletUSER.LabelStatus.setText(status);
		});
		return true;
	}

	//naglowek z nazwami kolumn, potem wiersz za wierszem
	public boolean ZapisCSV_DB(File plik) throws Exception {
		CachedRowSet crs=ApletUSER.SerwerMDB.GLOBAL_CRS;
		int n=crs.getMetaData().getColumnCount(), wiersze=0;
		try(PrintWriter w=new PrintWriter(plik, "UTF-8")){
			// Header labels are lower-cased, and every field is followed by ; except the last,
			// which ends the line.
			for(int i=1; i<=n; i++) w.print(crs.getMetaData().getColumnLabel(i).toLowerCase()+(i<n ? ";" : "\n"));
			while(crs.next()){
				// A SQL NULL cell prints as the word null.
				for(int i=1; i<=n; i++) w.print(crs.getString(i)+(i<n ? ";" : "\n"));
				wiersze++;
			}
		}
		crs.close();
		ApletUSER.LabelStatus.setText("Zapisano "+wiersze+" wierszy do pliku "+plik.getName());
		return true;
	}
}
