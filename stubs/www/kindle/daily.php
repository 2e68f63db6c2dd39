[{"title": "The Silent River", "price": "$1.99", "cover": "http://app.example/covers/1.png",
  "createDate": "20161201", "url": "http://app.example/books/1"},
 {"title": "Winter Gardens", "price": "$0.99", "cover": "http://app.example/covers/2.png",
  "beginDate": "20161201", "endDate": "20161207", "url": "http://app.example/books/2"},
 {"title": "Notes on Maps", "price": "$2.99", "cover": "http://app.example/covers/3.png"}]
