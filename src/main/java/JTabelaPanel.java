/*
 * Shows the rows of one database query in a read-only table. Odczyt queues a request on the server
 * object with the subclass's Pytanie text, the function code and the controller name as the value
 * for ?. Both showing the panel and pressing Odczyt send it. AktualizacjaDB reads the reply from
 * GLOBAL_CRS, copies the column labels and every cell as a string, closes the row set and swaps
 * the model contents on the Swing thread.
 */
import java.awt.BorderLayout;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

//panel z tabela odpowiedzi zapytania DB (odczyt awarii, odczyt zmian)
public abstract class JTabelaPanel extends JParamPanel {

	/**
	 * Cells are never editable, whatever columns a query returns.
	 */
	public DefaultTableModel Model=new DefaultTableModel(){
		public boolean isCellEditable(int w, int k){return false;}
	};
	private int Funkcja;

	public JTabelaPanel(int numer, boolean serwis, String nazwa, int funkcja){
		super(numer, serwis, false, nazwa);
		Funkcja=funkcja;
		setLayout(new BorderLayout());
		JPanel gora=new JPanel();
		gora.setBackground(ApletUSER.KOLOR_TLA);
		JButton KL_ODCZYT=new JButton("Odczyt");
		KL_ODCZYT.addActionListener(e -> Odczyt());
		gora.add(KL_ODCZYT);
		add(gora, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(Model)), BorderLayout.CENTER);
	}

	protected void Pokazano(){
		Odczyt();
	}

	//zapytanie z ? w miejsce nazwy sterownika
	protected abstract String Pytanie();

	public void Odczyt(){
		ApletUSER.LabelStatus.setText("Odczyt...");
		ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(ApletUSER.STER, USERRozkaz.ZAPYTANIE_DB, Funkcja, Pytanie(), ApletUSER.NazwaSterownika));
	}

	public boolean AktualizacjaDB() throws Exception {
		CachedRowSet crs=ApletUSER.SerwerMDB.GLOBAL_CRS;
		int n=crs.getMetaData().getColumnCount();
		final Vector<String> kolumny=new Vector<String>();
		final Vector<Vector<Object>> wiersze=new Vector<Vector<Object>>();
		for(int i=1; i<=n; i++) kolumny.add(crs.getMetaData().getColumnLabel(i));
		while(crs.next()){
			Vector<Object> w=new Vector<Object>();
			for(int i=1; i<=n; i++) w.add(crs.getString(i));
			wiersze.add(w);
		}
		crs.close();
		// Both vectors are complete before being handed over, so the table never shows a
		// half-filled result.
		SwingUtilities.invokeLater(() -> {
			Model.setDataVector(wiersze, kolumny);
			ApletUSER.LabelStatus.setText("Odczytano "+wiersze.size()+" wierszy");
		});
		return true;
	}
}
