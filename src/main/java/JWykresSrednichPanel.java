/*
 * Plots as bars the daily averages of one archived temperature across the month of the shared
 * chart day. The combo box holds temperature column names. Choosing one while the panel is
 * visible, pressing refresh or showing the panel calls Aktualizacja, which queues a grouped query
 * under function 202. AktualizacjaDB turns the reply rows into one bar per day on the Swing
 * thread.
 */
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Calendar;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

//srednie dobowe wybranej temperatury w miesiacu dnia wykresu
public class JWykresSrednichPanel extends JParamPanel {

	public JComboBox<String> Lista=new JComboBox<String>();
	public DefaultCategoryDataset Dane=new DefaultCategoryDataset();
	/**
	 * Column name, year and month joined into one key; an equal key makes a non-forced call skip
	 * the query.
	 */
	private String Ostatnie="";		//temperatura i miesiac ostatniego zapytania

	public JWykresSrednichPanel(int numer, boolean serwis, boolean kolumny, String nazwa){
		super(numer, serwis, kolumny, nazwa);
		KL_PARAM.setEnabled(false);	//do odczytu listy temperatur
		setLayout(new BorderLayout());
		JButton KL_ODSWIEZ=new JButton("Odśwież");
		KL_ODSWIEZ.addActionListener(e -> Aktualizacja(true));
		// Selection changes while the panel is hidden do not query; showing the panel later forces
		// one.
		Lista.addActionListener(e -> {if(isVisible()) Aktualizacja(false);});
		JPanel gora=new JPanel();
		gora.setBackground(ApletUSER.KOLOR_TLA);
		gora.add(new JLabel("Temperatura:"));
		gora.add(Lista);
		gora.add(KL_ODSWIEZ);
		add(gora, BorderLayout.NORTH);
		add(new ChartPanel(ChartFactory.createBarChart(null, "Dzień", "°C", Dane, PlotOrientation.VERTICAL, false, true, false)), BorderLayout.CENTER);
		JWykresCzasowyPanel p=ApletUSER.PanelWykresowCzasowych;
		// The time chart panel may already hold the list; its names are split on commas and only
		// the first count are used.
		if(p!=null && p.LiczbaWczytanychTemperatur>0){	//lista juz odczytana
			AktualizacjaListy(p.TemperaturyWykresowCzasowych.split(","), p.LiczbaWczytanychTemperatur);
			KL_PARAM.setEnabled(true);
		}
	}

	public void AktualizacjaListy(final String[] nazwy, final int liczba){
		SwingUtilities.invokeLater(() -> {
			Lista.removeAllItems();
			// Only the first liczba names are added, even if more were passed.
			for(int i=0; i<liczba; i++) Lista.addItem(nazwy[i]);
		});
	}

	protected void Pokazano(){
		Aktualizacja(true);
	}

	public void Aktualizacja(boolean Odswiez){
		String temp=(String)Lista.getSelectedItem();
		Calendar c=Calendar.getInstance();
		c.setTime(ApletUSER.DataWykresu);
		int rok=c.get(Calendar.YEAR), miesiac=c.get(Calendar.MONTH)+1;
		// No selection means an empty list, so nothing is sent.
		if(temp==null || (!Odswiez && Ostatnie.equals(temp+rok+miesiac))) return;
		Ostatnie=temp+rok+miesiac;
		ApletUSER.LabelStatus.setText("Odczyt średnich "+temp+" "+miesiac+"."+rok+"...");
		// Column 3 repeats the temperature name so that AktualizacjaDB can label the series
		// without remembering the request.
		ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, USERRozkaz.ZAPYTANIE_DB, 202,
				"SELECT DAY(czas), AVG("+temp+"), '"+temp+"' FROM archiwum_"+Typ()
				+" WHERE sterownik=? AND YEAR(czas)="+rok+" AND MONTH(czas)="+miesiac
				+" GROUP BY DAY(czas) ORDER BY 1", ApletUSER.NazwaSterownika));
	}

	public boolean AktualizacjaDB() throws Exception {
		CachedRowSet crs=ApletUSER.SerwerMDB.GLOBAL_CRS;
		final ArrayList<Object[]> srednie=new ArrayList<Object[]>();
		while(crs.next()) srednie.add(new Object[]{crs.getDouble(2)/10.0, crs.getString(3), crs.getInt(1)});
		crs.close();
		SwingUtilities.invokeLater(() -> {
			Dane.clear();
			// Each row becomes value, series name and day; an average of 213.0 on day 5 gives a
			// 21.3 bar at category 5.
			for(Object[] s:srednie) Dane.addValue((Double)s[0], (String)s[1], (Integer)s[2]);
			ApletUSER.LabelStatus.setText(srednie.isEmpty() ? "Brak danych z miesiąca" : "Średnie dobowe: "+srednie.size()+" dni");
		});
		return true;
	}
}
