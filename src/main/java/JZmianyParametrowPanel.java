//odczyt zmian parametrow sterownika (funkcja 208)
public class JZmianyParametrowPanel extends JTabelaPanel {

	public JZmianyParametrowPanel(int numer, boolean serwis, boolean kolumny, String nazwa){
		// Function code 208 goes with every query from this panel.
		super(numer, serwis, nazwa, 208);
	}

	protected String Pytanie(){
		// The LEFT JOIN keeps changes whose register has no name row, showing an empty Parametr;
		// newest changes come first.
		return "SELECT FORMATDATETIME(z.czas,'yyyy-MM-dd HH:mm:ss') AS \"Czas\", z.uzytkownik AS \"Użytkownik\", r.nazwa AS \"Parametr\", z.wartosc AS \"Wartość\""
				+" FROM zmiany_"+Typ()+" z LEFT JOIN rejestry_"+Typ()+" r ON r.rejestr=z.rejestr"
				+" WHERE z.sterownik=? ORDER BY z.czas DESC";
	}
}
