import java.io.Serializable;

import javax.sql.rowset.CachedRowSet;

//jeden rozkaz do serwera FRISKO-ONLINE i jego odpowiedz
public class USERRozkaz implements Serializable {

	/**
	 * Serializable, so changing these fields changes the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	//typy rozkazow
	public static final int LOGOWANIE=100, ODCZYT=101, ZAPIS=102, ZAPYTANIE_DB=200;

	public int Sterownik;		//indeks sterownika w USERSystem
	/**
	 * This is one of LOGOWANIE, ODCZYT, ZAPIS or ZAPYTANIE_DB.
	 */
	public int Typ;
	public int Funkcja;			//funkcja zapytania DB (201..209)
	public String Pytanie;		//zapytanie SQL lub nazwa sterownika przy logowaniu
	public String[] Parametry;	//wartosci w miejsce ? zapytania SQL
	public String Uzytkownik="", Haslo="";
	public int Rejestr, Wartosc;	//zapis rejestru

	//odpowiedz
	public int Status=-1;		//uprawnienia po logowaniu, 1 - wykonano, -1 - blad
	public int[] Rejestry;		//odczyt wszystkich rejestrow
	public CachedRowSet Wynik;	//odpowiedz zapytania DB
	public String Blad="";

	/**
	 * The parametry fill the ? marks of pytanie in order, and leaving them out gives an empty
	 * array.
	 */
	public USERRozkaz(int ster, int typ, int funkcja, String pytanie, String... parametry){
		Sterownik=ster;
		Typ=typ;
		Funkcja=funkcja;
		Pytanie=pytanie;
		Parametry=parametry;
	}
}
